// Stand-in for the Bukkit API, not the real server: what the plugin manager delivers.
package org.bukkit.event;

public abstract class Event {
}
