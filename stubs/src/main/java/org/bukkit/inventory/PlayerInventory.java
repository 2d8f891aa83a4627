// Stand-in for the Bukkit API, not the real server: a player's 36 slots, one of them held.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private int heldSlot;

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /** An amount of 0 or less empties the slot. */
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getAmount() <= 0 ? null : item;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        return slots[heldSlot] == null ? new ItemStack(Material.AIR) : slots[heldSlot];
    }

    /** Takes the item's amount of similar items from the slots that hold them, in slot order. */
    public void removeItem(ItemStack item) {
        int left = item.getAmount();
        for (int slot = 0; slot < slots.length && left > 0; slot++) {
            if (item.isSimilar(slots[slot])) {
                int taken = Math.min(left, slots[slot].getAmount());
                slots[slot].setAmount(slots[slot].getAmount() - taken);
                setItem(slot, slots[slot]);
                left -= taken;
            }
        }
    }
}
