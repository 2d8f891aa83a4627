// Stand-in for the Bukkit API, not the real server: the enchantments that the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, ARROW_FIRE
}
