/*
 * Builds the custom item stacks that the jeweller listeners drop and recognise: a hoe used as a
 * gun, dust, a crossbow, three consumable trinkets and a regrowth star. Each getter creates a
 * fresh stack, sets its display name, lore and a hidden enchantment through ItemMeta, and writes
 * the meta back. The listeners call these getters once when they are constructed and later
 * recognise held items with isSimilar, which compares type and meta but not amount. So the name,
 * lore, enchantments and flags set here act as each item's identity, and changing any of them
 * stops existing stacks from matching.
 */
package me.belvolix.DVZUPGRADEDKITS;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DVZ_Jeweller_Items {
    /**
     * Diamond hoe with protection level 9; the third addEnchant argument true lets Bukkit ignore
     * the usual level cap and item restriction, and attributes and the enchantment list are both
     * hidden from the tooltip.
     */
    public ItemStack getGun(){
        ItemStack machineGun = new ItemStack(Material.DIAMOND_HOE);
        ItemMeta meta = machineGun.getItemMeta();
        meta.setDisplayName(ChatColor.LIGHT_PURPLE +"MachineGun");
        List<String> lore = new ArrayList<>();
        // The empty first lore line shows as a blank spacer above the italic text.
        lore.add("");
        lore.add(ChatColor.ITALIC + "RaPiDfIrE");
        meta.setLore(lore);
        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 9,true);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.setUnbreakable(true);
        // getItemMeta hands back a copy, so none of the edits above reach the stack until the meta
        // is set back here; without this call the method would return a plain hoe.
        machineGun.setItemMeta(meta);
        return machineGun;
    }

    public ItemStack getDusties(){
        ItemStack coolDust = new ItemStack(Material.GRAVEL);
        ItemMeta dustMeta = coolDust.getItemMeta();
        dustMeta.setDisplayName("Dust");
        List<String> dustlore = new ArrayList<>();
        dustlore.add("");
        dustlore.add(ChatColor.ITALIC + "What can I say Jimmy");
        dustlore.add(ChatColor.ITALIC + "it's just dust ~Bramblewick");
        dustMeta.setLore(dustlore);
        // Flame does nothing on gravel; with HIDE_ENCHANTS it only adds the enchantment glint
        // while keeping the line out of the tooltip, and every later item here uses the same
        // pairing.
        dustMeta.addEnchant(Enchantment.ARROW_FIRE,1,true);
        dustMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        coolDust.setItemMeta(dustMeta);
        return coolDust;
    }

    public ItemStack getemeraldBow(){
        ItemStack emeraldBow = new ItemStack(Material.CROSSBOW);
        ItemMeta greenMeta = emeraldBow.getItemMeta();
        greenMeta.setDisplayName("Emerald Bow");
        List<String> greenlore = new ArrayList<>();
        greenlore.add("R-Click to use 5 mana");
        greenlore.add("Well Jimmy, you may be wondering");
        greenlore.add("Why this thing isnt green.");
        greenlore.add("Well that's because we couldn't afford the green paint");
        greenlore.add(ChatColor.ITALIC + "~Tolliver");
        greenMeta.setLore(greenlore);
        greenMeta.addEnchant(Enchantment.ARROW_FIRE,1,true);
        greenMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        greenMeta.setUnbreakable(true);
        emeraldBow.setItemMeta(greenMeta);
        return emeraldBow;
    }

    public ItemStack getspectacleTrinket(){
        ItemStack spectacleTrinket = new ItemStack(Material.QUARTZ);
        ItemMeta spectacleMeta = spectacleTrinket.getItemMeta();
        spectacleMeta.setDisplayName("Spectacle Trinket");
        List<String> spectaclelore = new ArrayList<>();
        spectaclelore.add("");
        spectaclelore.add("R-Click to consume and gain the Vision of the Gods");
        spectaclelore.add("8 mana");
        spectacleMeta.setLore(spectaclelore);
        spectacleMeta.addEnchant(Enchantment.ARROW_FIRE,1,true);
        spectacleMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        spectacleMeta.setUnbreakable(true);
        // Quartz has no durability, so unbreakable changes nothing in play and the flag just hides
        // the Unbreakable tooltip line; the defence, star and regrowth items repeat this.
        spectacleMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        spectacleTrinket.setItemMeta(spectacleMeta);
        return spectacleTrinket;
    }

    public ItemStack getDefenceTrinket(){
        ItemStack DefenceTrinket = new ItemStack(Material.PRISMARINE_SHARD);
        ItemMeta defMeta = DefenceTrinket.getItemMeta();
        defMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Defence Trinket");
        List<String> deflore = new ArrayList<>();
        deflore.add("");
        deflore.add("L-Click to consume and gain Resistance and Swiftness");
        deflore.add("7 mana");
        defMeta.setLore(deflore);
        defMeta.addEnchant(Enchantment.ARROW_FIRE,1,true);
        defMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        defMeta.setUnbreakable(true);
        defMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        DefenceTrinket.setItemMeta(defMeta);
        return DefenceTrinket;
    }

    public ItemStack getstarTrinket(){
        ItemStack starTrinket = new ItemStack(Material.EMERALD);
        ItemMeta starmeta = starTrinket.getItemMeta();
        starmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Star Trinket");
        List<String> starlore = new ArrayList<>();
        starlore.add("");
        starlore.add("L-Click-Consume for regen 2 and a bio-Shield");
        starlore.add("4 mana");
        starlore.add("Use the power of the stars Jimmy!");
        starmeta.setLore(starlore);
        starmeta.addEnchant(Enchantment.ARROW_FIRE,1,true);
        starmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        starmeta.setUnbreakable(true);
        starmeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        starTrinket.setItemMeta(starmeta);
        return starTrinket;
    }

    public ItemStack getregrowStar(){
        ItemStack regrowStar = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = regrowStar.getItemMeta();
        meta.setDisplayName(ChatColor.LIGHT_PURPLE + "Regrowth Star");
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add("Click to regrow");
        // The use count is plain lore text and so part of the meta; a stack whose count line reads
        // differently no longer matches this stack under isSimilar.
        lore.add("Uses left: 300");
        meta.setLore(lore);
        meta.addEnchant(Enchantment.ARROW_FIRE,1,true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.setUnbreakable(true);
        meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
        regrowStar.setItemMeta(meta);
        return regrowStar;
    }
}
