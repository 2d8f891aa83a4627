// Stand-in for the Bukkit API, not the real server: the materials that the plugin names.
package org.bukkit;

public enum Material {
    AIR, COAL, EMERALD, GRAVEL, QUARTZ, PRISMARINE_SHARD, NETHER_STAR, DIAMOND_PICKAXE, DIAMOND_HOE, CROSSBOW,
    PISTON_HEAD, GRAY_CONCRETE_POWDER, GRAY_WOOL, CYAN_TERRACOTTA, LIME_CONCRETE_POWDER, LIME_WOOL, LIME_TERRACOTTA
}
