/*
 * Runs a click-driven crafting chain: a player places a block on a piston head, refines it with a
 * diamond pickaxe, then breaks it for a random item. The gray chain (coal, concrete powder, wool,
 * cyan terracotta) is open to every player. The lime chain (emerald, lime powder, wool, lime
 * terracotta) needs the Jeweller permission and yields weapons and the regrowth star. Refining
 * steps are right clicks that cost 2 experience levels per try and succeed one time in five,
 * breaking terracotta is a left click, and drop prototypes are built once per listener and reused
 * for every drop.
 */
package me.belvolix.DVZUPGRADEDKITS;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class DVZ_Jeweller_Mechanics implements Listener {
   /**
    * One item factory per listener; fields initialise in declaration order, so this must stay
    * above the item fields that call it.
    */
   DVZ_Jeweller_Items jewellerItems = new DVZ_Jeweller_Items();
   ItemStack machineGun = jewellerItems.getGun();
   ItemStack emeraldBow = jewellerItems.getemeraldBow();
   ItemStack dust = jewellerItems.getDusties();
   ItemStack nightVisionTrinket = jewellerItems.getspectacleTrinket();
   ItemStack defenceTrinket = jewellerItems.getDefenceTrinket();
   ItemStack starTrinket = jewellerItems.getstarTrinket();
   ItemStack regrowStar = jewellerItems.getregrowStar();

    @EventHandler
    public void onOneJewelWonder(PlayerInteractEvent event){
        // The held item and the action are tested before getClickedBlock, so the clicked block is
        // only read on a block click, where it exists.
        if(event.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.COAL)
                && event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.PISTON_HEAD){
            //if the user right-clicks a piston head while holding coal
            //then place Gray Concrete Powder on top of it
            Location block = event.getClickedBlock().getLocation();
            // Location.add changes this Location in place, so it now points one block above the
            // piston head.
            block.add(0,1,0);
            //Check if the block is empty or not
            if(block.getBlock().getType() == Material.AIR){
                // Only an air space is filled, so clicking a piston head that already has
                // something above it costs no coal.
                block.getBlock().setType(Material.GRAY_CONCRETE_POWDER);
                //Next is to remove one coal from the users inventory
                ItemStack fee = new ItemStack(Material.COAL);
                fee.setAmount(1);
                Player player = event.getPlayer();
                // removeItem takes one coal from the first matching stack in the inventory, which
                // need not be the held one.
                player.getInventory().removeItem(fee);
            }
        }
        // First refining step. The level check returns from the whole handler, so for a player
        // under level 2 holding a pickaxe nothing below runs either.
        if(event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_PICKAXE) {
            //Then have the pickaxe break the block into Gray Wool
            Player player = event.getPlayer();
            if (event.getPlayer().getLevel() < 2) {
                return;
            }
            if (event.getPlayer().getInventory().getItemInMainHand().isSimilar(null)) {
                return;
            } else {
                if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.GRAY_CONCRETE_POWDER) {
                    Random rand = new Random();
                    int randWool = rand.nextInt(5);
                    //player-taxes
                    player.setLevel(player.getLevel() - 2);
                    if (randWool == 3) {
                        Location blox = event.getClickedBlock().getLocation();
                        blox.getBlock().setType(Material.GRAY_WOOL);
                        // One step a click: the new wool is not refined, nor charged, again below.
                        return;
                    }
                }
            }
        }
        // Reached on the same click when the first step left the block unchanged; it only acts
        // when the clicked block was already gray wool, so powder still needs a separate click.
        if(event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_PICKAXE) {
            //Then have the pickaxe turn the Gray Wool into cyan terracotta
            Player player = event.getPlayer();
            if (event.getPlayer().getLevel() < 2) {
                return;
            }
            if (event.getPlayer().getInventory().getItemInMainHand().isSimilar(null)) {
                return;
            } else {
                if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.GRAY_WOOL) {
                    Random rand1 = new Random();
                    int randCrete = rand1.nextInt(5);
                    //Player-taxes
                    player.setLevel(player.getLevel() - 2);
                    // randCrete runs 0 to 4, so only the value 2 turns the wool into cyan
                    // terracotta, a 1 in 5 chance.
                    if (randCrete == 2) {
                        Location blocs = event.getClickedBlock().getLocation();
                        blocs.getBlock().setType(Material.CYAN_TERRACOTTA);
                    }
                }
            }
        }
        // Breaking step: unlike the right-click steps it charges no levels, needs only level 2 or
        // more and reacts to left clicks.
        if(event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_PICKAXE) {
            //Then have the pickaxe break the terracotta block into trinkets
            if (event.getPlayer().getLevel() < 2) {
                return;
            }
            if (event.getAction() == Action.LEFT_CLICK_BLOCK && event.getClickedBlock().getType().equals(Material.CYAN_TERRACOTTA)) {
                Location bloks = event.getClickedBlock().getLocation();
                // The block is cleared before the roll, so it is used up even when nothing drops.
                bloks.getBlock().setType(Material.AIR);
                Random rand1 = new Random();
                // Values 0 to 3 drop dust, the defence, spectacle or star trinket, and 4 drops
                // nothing, so each outcome has a 1 in 5 chance.
                int randTrinketGen = rand1.nextInt(5);
                if (randTrinketGen == 0) {
                    World world = bloks.getWorld();
                    assert world != null;
                    world.dropItemNaturally(bloks, dust);
                }
                if (randTrinketGen == 1) {
                    World world = bloks.getWorld();
                    assert world != null;
                    world.dropItemNaturally(bloks, defenceTrinket);
                }
                if (randTrinketGen == 2) {
                    World world = bloks.getWorld();
                    assert world != null;
                    world.dropItemNaturally(bloks, nightVisionTrinket);
                }
                if (randTrinketGen == 3) {
                    World world = bloks.getWorld();
                    assert world != null;
                    world.dropItemNaturally(bloks, starTrinket);
                }
            }
        }
    }
    /**
     * Lime chain, gated on the Jeweller permission; it receives the same PlayerInteractEvent as
     * the gray handler but acts on different held items and block colours.
     */
    @EventHandler
    public void onJewelerPlace(PlayerInteractEvent event){
        //See if the player has the permission
        if(event.getPlayer().hasPermission("Jeweller")) {
            //Then have them right-click a piston head with an emerald to place Lime Concrete Powder on top
            if (event.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.EMERALD)) {
                // The star trinket is also an emerald, so this keeps a right click with it on a
                // piston head from placing lime powder.
                if(event.getPlayer().getInventory().getItemInMainHand().isSimilar(starTrinket)){
                    return;
                }
                if (event.getPlayer().getInventory().getItemInMainHand().isSimilar(null)) {
                    return;
                } else {
                    if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.PISTON_HEAD) {
                        Location block = event.getClickedBlock().getLocation();
                        block.add(0, 1, 0);
                        //Check if the block is empty or not
                        if (block.getBlock().getType() == Material.AIR) {
                            block.getBlock().setType(Material.LIME_CONCRETE_POWDER);
                            //Then take 1 emerald from the player
                            ItemStack greenfee = new ItemStack(Material.EMERALD);
                            greenfee.setAmount(1);
                            Player player = event.getPlayer();
                            player.getInventory().removeItem(greenfee);
                        }
                    }
                }
            }
            //Then have the user break the block with a diamond pickaxe, obtaining Lime_Wool
            if (event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_PICKAXE) {
                Player player = event.getPlayer();
                if (event.getPlayer().getLevel() < 2) {
                    return;
                }
                if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null) {
                    return;
                } else {
                    if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.LIME_CONCRETE_POWDER) {
                        Random rand = new Random();
                        int randWool = rand.nextInt(5);
                        //Player taxes
                        player.setLevel(player.getLevel() - 2);
                        if (randWool == 3) {
                            Location blox = event.getClickedBlock().getLocation();
                            blox.getBlock().setType(Material.LIME_WOOL);
                            // One step a click, as in the gray chain.
                            return;
                        }
                    }
                }
            }
            //Then have the pickaxe break the block into Lime Terracotta
            if (event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_PICKAXE) {
                Player player = event.getPlayer();
                if (event.getPlayer().getLevel() < 2) {
                    return;
                }
                if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null) {
                    return;
                } else {
                    if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.LIME_WOOL) {
                        Random rand1 = new Random();
                        int randCrete = rand1.nextInt(5);
                        //player taxes
                        player.setLevel(player.getLevel() - 2);
                        if (randCrete == 2) {
                            Location blocs = event.getClickedBlock().getLocation();
                            blocs.getBlock().setType(Material.LIME_TERRACOTTA);
                        }
                    }
                }
            }
            //Then have the pickaxe break the terracotta to drop the emerald Items, weapons first then chance for other trinkets
            if (event.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_PICKAXE) {
                Player player = event.getPlayer();
                if (event.getPlayer().getLevel() < 2) {
                    return;
                }
                // Unlike the gray terracotta break, this break charges 2 levels.
                if (event.getAction() == Action.LEFT_CLICK_BLOCK && event.getClickedBlock().getType().equals(Material.LIME_TERRACOTTA)) {
                    Location bloces = event.getClickedBlock().getLocation();
                    bloces.getBlock().setType(Material.AIR);
                    //Player taxes
                    player.setLevel(player.getLevel() - 2);
                    Random rand2 = new Random();
                    // nextInt(100) gives 0 to 99: 0 to 30 (31 values) roll again for a weapon, 31
                    // to 70 (40 values) give the regrowth star, and 71 to 99 (29 values) give
                    // dust.
                    int randEmeraldWeapons = rand2.nextInt(100);
                    if (randEmeraldWeapons <= 30) {
                        Random randGreen = new Random();
                        // 0 to 5 (6 of 20) give the bow, 6 to 15 (10) the regrowth star and 16 to
                        // 19 (4) the gun; overall the gun drops on 31% × 20% = 6.2% of breaks, the
                        // bow on 9.3% and the star on 15.5% + 40% = 55.5%.
                        int randEmeraldW = randGreen.nextInt(20);
                        if (randEmeraldW < 6) {
                            World world = bloces.getWorld();
                            world.dropItemNaturally(bloces, emeraldBow);
                        }
                        if (randEmeraldW > 5 && randEmeraldW < 16) {
                            World world = bloces.getWorld();
                            world.dropItemNaturally(bloces, regrowStar);
                        }
                        if (randEmeraldW > 15) {
                            World world = bloces.getWorld();
                            world.dropItemNaturally(bloces, machineGun);
                        }
                    }
                    if (randEmeraldWeapons > 30 && randEmeraldWeapons <= 70) {
                        World world = bloces.getWorld();
                        world.dropItemNaturally(bloces, regrowStar);
                    }
                    if (randEmeraldWeapons > 70) {
                        World world = bloces.getWorld();
                        world.dropItemNaturally(bloces, dust);
                    }
                }
            }
        }


    }
}
