/*
 * Runs the plugin end to end: before each test, start builds a new server, loads the plugin (which
 * registers its listeners), places a piston head at (0, 64, 0) and puts the player at (0.5, 64,
 * 2.5). Tests then put items in slot 0, fire clicks and moves through the plugin manager, and read
 * back blocks, slots, levels, potion effects and world entities. Handlers run synchronously inside
 * callEvent, so every assertion made right after a click sees that click's full result. Because
 * block changes and drops are random, refine and payout repeat clicks hundreds of times and check
 * counts rather than single outcomes.
 */
package me.belvolix.DVZUPGRADEDKITS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What the plugin does, as players do it. The stand-in server loads the plugin through
 * plugin.yml from target/classes, and every click or move reaches the plugin as an event.
 */
class PluginTest {
    /**
     * A separate factory whose items serve as the expected values: drops are matched to them with
     * isSimilar, so type and meta must equal what the plugin builds, whatever the amount.
     */
    private final DVZ_Jeweller_Items items = new DVZ_Jeweller_Items();
    private Server server;
    private JavaPlugin plugin;
    private World world;
    private Player player;
    private Block pistonHead;
    private Block above;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        // Reads plugin.yml and the classes from target/classes, so the main code must be compiled
        // first; loadPlugin also calls onEnable, so the listeners are live before any test body
        // runs.
        plugin = server.loadPlugin(new File("target/classes"));
        world = new World();
        player = new Player(new Location(world, 0.5, 64, 2.5));
        pistonHead = world.getBlockAt(0, 64, 0);
        pistonHead.setType(Material.PISTON_HEAD);
        // The block directly over the piston head, where the powder is placed and then refined or
        // broken.
        above = world.getBlockAt(0, 65, 0);
    }

    /**
     * Changes the given stack in place and returns it; tests hold 3 so that taking one shows as 2
     * left.
     */
    private static ItemStack stack(ItemStack item, int amount) {
        item.setAmount(amount);
        return item;
    }

    /**
     * Slot 0 is the held slot unless setHeldItemSlot picks another, so this puts the item in the
     * player's hand.
     */
    private void hold(ItemStack item) {
        player.getInventory().setItem(0, item);
    }

    private void click(Action action, Block block) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, block));
    }

    /**
     * getEntities returns a copy in spawn order, so the items and arrows come back oldest first.
     */
    private <T> List<T> entities(Class<T> type) {
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private List<Item> drops() {
        return entities(Item.class);
    }

    private int arrows() {
        return entities(Arrow.class).size();
    }

    /**
     * If the effect is missing, getPotionEffect gives null and the test ends with a
     * NullPointerException instead of an assertion message.
     */
    private void assertEffect(PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = player.getPotionEffect(type);
        assertEquals(duration, effect.getDuration(), type.name());
        assertEquals(amplifier, effect.getAmplifier(), type.name());
    }

    /** Turns the block from one material into the next twenty times over, checking every click. */
    private void refine(Material from, Material to) {
        // 10000 levels cover the worst case of 20 rounds of 200 clicks at 2 levels each (8000), so
        // the level never drops below the cost mid-run.
        player.setLevel(10000);
        hold(new ItemStack(Material.DIAMOND_PICKAXE));
        int clicks = 0;
        for (int round = 0; round < 20; round++) {
            above.setType(from);
            // The 200-click cap stops a block that never turns from looping forever; the round
            // then fails at the check after the loop.
            for (int miss = 0; miss < 200 && above.getType() == from; miss++) {
                click(Action.RIGHT_CLICK_BLOCK, above);
                clicks++;
                // The level is checked against the running click count, for example 9986 after 7
                // clicks, so a failed attempt still costs 2 levels.
                assertEquals(10000 - 2 * clicks, player.getLevel(), "2 levels a click");
                assertTrue(above.getType() == from || above.getType() == to, "became " + above.getType());
            }
            assertEquals(to, above.getType());
        }
        // Twenty rounds need at least 20 clicks; more than 20 shows that at least one click left
        // the block unchanged.
        assertTrue(clicks > 20, "one click in five turns the block, not every click");
    }

    /** Breaks the terracotta 500 times; counts each break's drop by its place in the pool, or none last. */
    private int[] payout(Material terracotta, int charge, List<ItemStack> pool) {
        // 500 breaks at the highest charge of 2 use at most 1000 levels, well within 2000.
        player.setLevel(2000);
        hold(new ItemStack(Material.DIAMOND_PICKAXE));
        // The extra last slot, at index pool.size(), counts breaks that dropped nothing; for a
        // pool of 4 that is counts[4].
        int[] counts = new int[pool.size() + 1];
        for (int i = 0; i < 500; i++) {
            above.setType(terracotta);
            int level = player.getLevel();
            int before = drops().size();
            click(Action.LEFT_CLICK_BLOCK, above);
            assertEquals(Material.AIR, above.getType());
            assertEquals(level - charge, player.getLevel());
            List<Item> all = drops();
            // Only entities spawned after this break's snapshot are counted, because the earlier
            // drops stay in the world.
            List<Item> dropped = all.subList(before, all.size());
            assertTrue(dropped.size() <= 1, "one drop a break at most");
            int kind = pool.size();
            if (!dropped.isEmpty()) {
                // The drop is expected at the broken block's own height, not above it.
                assertEquals(65, dropped.get(0).getLocation().getY());
                kind = 0;
                // The first pool entry with the same type and meta wins, so identical entries
                // would all be counted under the lowest index.
                while (kind < pool.size() && !pool.get(kind).isSimilar(dropped.get(0).getItemStack())) {
                    kind++;
                }
                assertTrue(kind < pool.size(), "only the pool's items drop");
            }
            counts[kind]++;
        }
        return counts;
    }

    @Test
    void startLoadsMainAndRegistersBothListeners() {
        // Comparing names rather than Class objects passes whichever class loader defined Main.
        assertEquals(Main.class.getName(), plugin.getClass().getName());
        hold(new ItemStack(Material.COAL));
        click(Action.RIGHT_CLICK_BLOCK, pistonHead);
        assertEquals(Material.GRAY_CONCRETE_POWDER, above.getType());
        hold(items.getGun());
        player.setLevel(1);
        // A null block stands for a click in the air, which is the only click the gun fires on.
        click(Action.LEFT_CLICK_AIR, null);
        assertEquals(1, arrows());
    }

    @Test
    void coalPlacesGrayPowderAboveThePistonHead() {
        hold(stack(new ItemStack(Material.COAL), 3));
        click(Action.RIGHT_CLICK_BLOCK, pistonHead);
        assertEquals(Material.GRAY_CONCRETE_POWDER, above.getType());
        assertEquals(2, player.getInventory().getItem(0).getAmount());
    }

    @Test
    void grayPowderRefinesToWoolThenCyanTerracotta() {
        refine(Material.GRAY_CONCRETE_POWDER, Material.GRAY_WOOL);
        refine(Material.GRAY_WOOL, Material.CYAN_TERRACOTTA);
    }

    @Test
    void cyanTerracottaBreaksIntoTrinketsForFree() {
        // A charge of 0 makes payout check that the level is unchanged after every break; the loop
        // below also needs counts[4] > 0, so some breaks must drop nothing.
        int[] counts = payout(Material.CYAN_TERRACOTTA, 0, List.of(items.getDusties(), items.getDefenceTrinket(),
                items.getspectacleTrinket(), items.getstarTrinket()));
        for (int count : counts) {
            assertTrue(count > 0, "every trinket drops, and some breaks drop nothing");
        }
    }

    @Test
    void emeraldPlacesLimePowderForAJeweller() {
        player.addPermission("Jeweller");
        hold(stack(new ItemStack(Material.EMERALD), 3));
        click(Action.RIGHT_CLICK_BLOCK, pistonHead);
        assertEquals(Material.LIME_CONCRETE_POWDER, above.getType());
        assertEquals(2, player.getInventory().getItem(0).getAmount());
    }

    @Test
    void limePowderRefinesToWoolThenLimeTerracotta() {
        player.addPermission("Jeweller");
        refine(Material.LIME_CONCRETE_POWDER, Material.LIME_WOOL);
        refine(Material.LIME_WOOL, Material.LIME_TERRACOTTA);
    }

    @Test
    void limeTerracottaBreaksIntoWeaponsForTwoLevels() {
        player.addPermission("Jeweller");
        int[] counts = payout(Material.LIME_TERRACOTTA, 2, List.of(items.getemeraldBow(), items.getregrowStar(),
                items.getGun(), items.getDusties()));
        for (int kind = 0; kind < 4; kind++) {
            assertTrue(counts[kind] > 0, "item " + kind + " drops");
        }
        // Lime terracotta always drops something, which the cyan pool does not.
        assertEquals(0, counts[4], "every break drops one item");
    }

    @Test
    void starTrinketIsTakenFromTheFirstStackForAbsorptionAndRegeneration() {
        // Two trinkets sit in slot 2 and one is held in slot 5; the asserts show that the one used
        // comes from slot 2, the first similar slot in slot order, not from the hand.
        player.getInventory().setItem(2, stack(items.getstarTrinket(), 2));
        player.getInventory().setItem(5, items.getstarTrinket());
        player.getInventory().setHeldItemSlot(5);
        player.setLevel(4);
        // A click on a block also uses the star trinket; the gun, by contrast, ignores block
        // clicks.
        click(Action.LEFT_CLICK_BLOCK, pistonHead);
        assertEquals(1, player.getInventory().getItem(2).getAmount());
        assertEquals(1, player.getInventory().getItem(5).getAmount());
        assertEffect(PotionEffectType.ABSORPTION, 5000, 4);
        assertEffect(PotionEffectType.REGENERATION, 2400, 1);
        // The level goes from 4 to 0, so the star trinket costs 4 levels; 3 is shown below to be
        // too few.
        assertEquals(0, player.getLevel());
    }

    @Test
    void defenceTrinketGivesResistanceAndSpeed() {
        hold(items.getDefenceTrinket());
        player.setLevel(7);
        click(Action.LEFT_CLICK_AIR, null);
        // Using the only trinket brings the amount to 0, and setItem turns that into an empty
        // slot.
        assertNull(player.getInventory().getItem(0));
        // Durations are in ticks (2400 is two minutes at 20 ticks a second) and an amplifier of 1
        // means level II.
        assertEffect(PotionEffectType.DAMAGE_RESISTANCE, 2400, 1);
        assertEffect(PotionEffectType.SPEED, 2400, 0);
        // The defence trinket costs 7 levels and the spectacle trinket 8; one level less does
        // nothing.
        assertEquals(0, player.getLevel());
    }

    @Test
    void spectacleTrinketGivesNightVision() {
        hold(items.getspectacleTrinket());
        player.setLevel(8);
        click(Action.LEFT_CLICK_AIR, null);
        assertNull(player.getInventory().getItem(0));
        assertEffect(PotionEffectType.NIGHT_VISION, 1200, 1);
        assertEquals(0, player.getLevel());
    }

    @Test
    void machineGunFiresAnArrowInAirOnly() {
        hold(items.getGun());
        player.setLevel(1);
        click(Action.LEFT_CLICK_BLOCK, pistonHead);
        assertEquals(0, arrows());
        click(Action.LEFT_CLICK_AIR, null);
        assertEquals(1, arrows());
        assertEquals(0, player.getLevel());
    }

    @Test
    void machineGunKeepsItsHolderInPlaceButLetsTheHeadTurn() {
        hold(items.getGun());
        // movePlayer applies the event's target after the handlers, so x staying at 0.5 means the
        // handler sent the player back while the gun was held.
        server.movePlayer(player, new Location(world, 3.5, 64, 2.5));
        assertEquals(0.5, player.getLocation().getX());
        Location turned = new Location(world, 0.5, 64, 2.5);
        PlayerMoveEvent turn = new PlayerMoveEvent(player, player.getLocation(), turned);
        server.getPluginManager().callEvent(turn);
        // A move to the same coordinates keeps the very object it was given as its target.
        assertSame(turned, turn.getTo());
        // With coal in hand the same move goes through, so only holding the gun pins the player.
        hold(new ItemStack(Material.COAL));
        server.movePlayer(player, new Location(world, 3.5, 64, 2.5));
        assertEquals(3.5, player.getLocation().getX());
    }

    @Test
    void theFeeIsKeptWhenTheBlockAboveIsTakenOrTheStarTrinketIsHeld() {
        player.addPermission("Jeweller");
        // The permission is granted so the emerald path is live and only the occupied block can
        // stop it.
        above.setType(Material.GRAVEL);
        for (ItemStack fee : List.of(new ItemStack(Material.COAL), new ItemStack(Material.EMERALD))) {
            hold(stack(fee, 3));
            click(Action.RIGHT_CLICK_BLOCK, pistonHead);
            assertEquals(Material.GRAVEL, above.getType());
            assertEquals(3, player.getInventory().getItem(0).getAmount());
        }
        // The block above is empty again, so the star trinket in hand is what stops placement, and
        // the spare emerald in slot 1 proves that no fee is taken from other slots.
        above.setType(Material.AIR);
        player.getInventory().setItem(1, new ItemStack(Material.EMERALD));
        hold(items.getstarTrinket());
        click(Action.RIGHT_CLICK_BLOCK, pistonHead);
        assertEquals(Material.AIR, above.getType());
        assertEquals(1, player.getInventory().getItem(0).getAmount());
        assertEquals(1, player.getInventory().getItem(1).getAmount());
    }

    @Test
    void withoutJewellerTheEmeraldChainDoesNothing() {
        // No permission: the emerald stays, the level stays at 10 and nothing drops at any lime
        // step.
        player.setLevel(10);
        hold(new ItemStack(Material.EMERALD));
        click(Action.RIGHT_CLICK_BLOCK, pistonHead);
        assertEquals(Material.AIR, above.getType());
        assertEquals(1, player.getInventory().getItem(0).getAmount());
        hold(new ItemStack(Material.DIAMOND_PICKAXE));
        for (Material step : List.of(Material.LIME_CONCRETE_POWDER, Material.LIME_WOOL, Material.LIME_TERRACOTTA)) {
            above.setType(step);
            // Terracotta is broken with a left click, while powder and wool are refined with a
            // right click.
            click(step == Material.LIME_TERRACOTTA ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, above);
            assertEquals(step, above.getType());
        }
        assertEquals(10, player.getLevel());
        assertTrue(drops().isEmpty());
    }

    @Test
    void belowTwoLevelsThePickaxeStepsDoNothing() {
        player.addPermission("Jeweller");
        // One level is under the 2-level step cost; cyan terracotta stays unbroken even though a
        // break costs it nothing.
        player.setLevel(1);
        hold(new ItemStack(Material.DIAMOND_PICKAXE));
        for (Material step : List.of(Material.GRAY_CONCRETE_POWDER, Material.GRAY_WOOL, Material.CYAN_TERRACOTTA,
                Material.LIME_CONCRETE_POWDER, Material.LIME_WOOL, Material.LIME_TERRACOTTA)) {
            above.setType(step);
            boolean payout = step == Material.CYAN_TERRACOTTA || step == Material.LIME_TERRACOTTA;
            click(payout ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, above);
            assertEquals(step, above.getType());
        }
        assertEquals(1, player.getLevel());
        assertTrue(drops().isEmpty());
    }

    @Test
    void belowTheirCostTheTrinketsAndTheGunDoNothing() {
        List<ItemStack> held = List.of(items.getstarTrinket(), items.getDefenceTrinket(), items.getspectacleTrinket(),
                items.getGun());
        // Each level is one below the item's cost: star 4, defence 7, spectacle 8, gun 1.
        int[] levels = {3, 6, 7, 0};
        for (int i = 0; i < held.size(); i++) {
            hold(held.get(i));
            player.setLevel(levels[i]);
            click(Action.LEFT_CLICK_AIR, null);
            assertEquals(1, player.getInventory().getItem(0).getAmount());
            assertEquals(levels[i], player.getLevel());
        }
        // None of the four attempts may have left any effect behind.
        for (PotionEffectType type : PotionEffectType.values()) {
            assertFalse(player.hasPotionEffect(type));
        }
        assertEquals(0, arrows());
    }

    @Test
    void anActiveEffectKeepsItsTrinketUnused() {
        List<ItemStack> trinkets = List.of(items.getstarTrinket(), items.getstarTrinket(), items.getDefenceTrinket(),
                items.getDefenceTrinket(), items.getspectacleTrinket());
        List<PotionEffectType> active = List.of(PotionEffectType.ABSORPTION, PotionEffectType.REGENERATION,
                PotionEffectType.DAMAGE_RESISTANCE, PotionEffectType.SPEED, PotionEffectType.NIGHT_VISION);
        for (int i = 0; i < trinkets.size(); i++) {
            // A fresh player each round, so effects from an earlier round can't block this one;
            // hold and click use this field, so they act on the new player.
            player = new Player(new Location(world, 0.5, 64, 2.5));
            // A single one of the trinket's effects is enough to block it: the star trinket is
            // tested once with absorption and once with regeneration, and the defence trinket with
            // resistance and with speed.
            player.addPotionEffect(new PotionEffect(active.get(i), 100, 0));
            hold(trinkets.get(i));
            player.setLevel(20);
            click(Action.LEFT_CLICK_AIR, null);
            assertEquals(1, player.getInventory().getItem(0).getAmount(), active.get(i).name());
            assertEquals(20, player.getLevel());
        }
    }
}
