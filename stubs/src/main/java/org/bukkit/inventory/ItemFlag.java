// Stand-in for the Bukkit API, not the real server: the tooltip parts an item can hide.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES, HIDE_ENCHANTS, HIDE_UNBREAKABLE
}
