// Stand-in for the Bukkit API, not the real server: a launched arrow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
    public Arrow(Location location) {
        super(location);
    }
}
