// Stand-in for the Bukkit API, not the real server: the potion effects that the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
    ABSORPTION, REGENERATION, DAMAGE_RESISTANCE, SPEED, NIGHT_VISION
}
