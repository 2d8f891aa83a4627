/*
 * Plugin entry point: on enable it registers fresh instances of the jeweller crafting listener and
 * the trinket ability listener with the server's plugin manager.
 */
package me.belvolix.DVZUPGRADEDKITS;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    Map<String,Long> cooldowns = new HashMap<>();
    @Override
    public void onEnable() {
        // Plugin startup logic
        getServer().getPluginManager().registerEvents(new DVZ_Jeweller_Mechanics(),this);
        getServer().getPluginManager().registerEvents(new Trinket_Ablilities(),this);
    }

    @Override
    public void onDisable() {
    }
}
