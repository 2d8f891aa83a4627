/*
 * Gives the jeweller items their effects: left-clicking a trinket consumes one and applies potion
 * effects, left-clicking air with the gun fires an arrow, and holding the gun pins the player in
 * place. The player's experience level is spent as mana, and each handler returns early when the
 * level is below its cost. Held items are recognised by isSimilar against prototypes built once
 * from DVZ_Jeweller_Items, so they must carry the exact name, lore and enchantment meta set there.
 * The trinket handlers refuse to run while their own effect is still active, so a trinket cannot
 * be used again until that effect has worn off.
 */
package me.belvolix.DVZUPGRADEDKITS;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Trinket_Ablilities implements Listener {
    
    /**
     * Prototypes for the isSimilar checks; the factory field must stay above them because fields
     * initialise in declaration order.
     */
    DVZ_Jeweller_Items jewellerItems = new DVZ_Jeweller_Items();
    ItemStack starTrinket = jewellerItems.getstarTrinket();
    ItemStack defenceTrinket = jewellerItems.getDefenceTrinket();
    ItemStack nightVisionTrinket = jewellerItems.getspectacleTrinket();
    ItemStack machineGun = jewellerItems.getGun();


    @EventHandler
    public void onstarTUse(PlayerInteractEvent event){
        // An empty hand holds air, which has no meta, so this returns before any isSimilar check.
        if(event.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null){
            return;
        }
        if(event.getPlayer().getLevel() < 4){
            return;
        }
        if(event.getPlayer().getInventory().getItemInMainHand().isSimilar(starTrinket) &&
                (event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR)) {
            // Either effect still running blocks use: absorption lasts 5000 ticks (250 s) and
            // regeneration 2400 ticks (120 s), so the trinket stays locked for the full 250 s even
            // after regeneration ends.
            if (event.getPlayer().hasPotionEffect(PotionEffectType.ABSORPTION) ||
                    event.getPlayer().hasPotionEffect(PotionEffectType.REGENERATION)) {
                //Then don't activate the Trinket use
                return;
            } else {
                Player player = event.getPlayer();
                // Scans from slot 0 and takes one from the first stack similar to the prototype,
                // which may be a different slot from the held one; the return after the first
                // match keeps the cost to one trinket.
                for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                    final ItemStack item = player.getInventory().getItem(slot);
                    if (item != null && item.isSimilar(starTrinket)) {
                        item.setAmount(item.getAmount() - 1);
                        player.getInventory().setItem(slot, item);
                        player.updateInventory();
                        //Put an absorption effect on the player for 250 seconds
                        //mana cost, 4 mana per use
                        //Then put a regen effect in for 2 minutes
                        player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 5000, 4));
                        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2400, 1));
                        // The level check at the top guarantees at least 4 levels here, so this
                        // cannot go negative.
                        player.setLevel(player.getLevel() - 4);
                        return;
                    }
                }
            }
        }

    }
     @EventHandler
     public void onDefTUse(PlayerInteractEvent event){
         if(event.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null){
             return;
         }
         if(event.getPlayer().getLevel() < 7){
             return;
         } else {
             if (event.getPlayer().getInventory().getItemInMainHand().isSimilar(defenceTrinket) &&
                     (event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR)) {
                 if (event.getPlayer().hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE) ||
                         event.getPlayer().hasPotionEffect(PotionEffectType.SPEED)) {
                     // no spam
                     return;
                 } else {
                     Player player = event.getPlayer();
                     for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                         final ItemStack item = player.getInventory().getItem(slot);
                         if (item != null && item.isSimilar(defenceTrinket)) {
                             item.setAmount(item.getAmount() - 1);
                             player.getInventory().setItem(slot, item);
                             player.updateInventory();
                             //place resistance effect on person for 2 minutes
                             //manacost, 7 mana per use
                             //place a speed potion effect on the person for 2 minutes
                             player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 2400, 1));
                             player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 2400, 0));
                             player.setLevel(player.getLevel() - 7);
                             return;
                         }
                     }
                 }
             }
         }

     }
      @EventHandler
      public void onspecTUse(PlayerInteractEvent event){
          if(event.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null){
              return;
          }
          if(event.getPlayer().getLevel() < 8){
              return;
          }
          else {
              if (event.getPlayer().getInventory().getItemInMainHand().isSimilar(nightVisionTrinket) &&
                      (event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_AIR)) {
                  if (event.getPlayer().hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
                      //already active, don't consume another trinket
                      return;
                  } else {
                      Player player = event.getPlayer();
                      for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                          final ItemStack item = player.getInventory().getItem(slot);
                          if (item != null && item.isSimilar(nightVisionTrinket)) {
                              item.setAmount(item.getAmount() - 1);
                              player.getInventory().setItem(slot, item);
                              player.updateInventory();
                              //Put a nightvision effect on for 1 minute
                              player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,1200,1));
                              //manacost, 8 mana
                              player.setLevel(player.getLevel() - 8);
                              return;
                          }
                      }
                  }
              }
          }
      }

      @EventHandler
      public void onClick(PlayerInteractEvent event){
          //will launch Projectiles based on player clicks
         if(event.getPlayer().getInventory().getItemInMainHand().isSimilar(null)) {
             return;
         }
         // One level per shot, so a player at level 0 cannot fire.
         if(event.getPlayer().getLevel() < 1){
             return;
         }

          // Only LEFT_CLICK_AIR fires, so hitting a block with the gun launches nothing; each left
          // click into air spends one level and launches one arrow from the player in the
          // direction they face.
          if(event.getPlayer().getInventory().getItemInMainHand().isSimilar(machineGun) && event.getAction() == Action.LEFT_CLICK_AIR){
              Player player = event.getPlayer();
              //each arrow launched costs 1 mana
              player.setLevel(player.getLevel()-1);
              player.launchProjectile(Arrow.class);
          }

      }

      @EventHandler
      public void onMove(PlayerMoveEvent event){
          Player player = event.getPlayer();
          // Only x, y and z are compared, not yaw or pitch, so a player holding the gun can still
          // turn in place; any change of position is undone by setting the destination back to the
          // start, e.g. a step from x 10.0 to 10.2 is sent back to 10.0.
          if(player.getInventory().getItemInMainHand().isSimilar(machineGun)){
              //IF the players item in main hand is the gun, and they attempt to move, their movement will be stopped
              if (event.getFrom().getX() == event.getTo().getX() && event.getFrom().getY() == event.getTo().getY() && event.getFrom().getZ() == event.getTo().getZ()) {
                  return;
              } else {
                  event.setTo(event.getFrom());
              }
          }
          else {
              return;
          }
      }

}
