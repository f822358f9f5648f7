// Bukkit stand-in: the 36 slots of a player's inventory or of a chest.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public class Inventory {
    /**
     * Always 36 slots, chests included; Bukkit sizes vary by inventory.
     */
    private final ItemStack[] slots = new ItemStack[36];

    public int getSize() { return slots.length; }

    public ItemStack getItem(int slot) { return slots[slot]; }

    public void setItem(int slot, ItemStack item) { slots[slot] = item == null || item.getType() == Material.AIR ? null : item; }

    // Fills similar stacks up to 64, then empty slots; returns what does not fit.
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            ItemStack item = items[n];
            int left = item.getAmount();
            for (int i = 0; i < 2 * slots.length && left > 0; i++) {
                int slot = i % slots.length;
                if (i >= slots.length && slots[slot] == null) {
                    slots[slot] = new ItemStack(item);
                    slots[slot].setAmount(0);
                }
                if (item.isSimilar(slots[slot])) {
                    // Every item stacks to 64, swords too; Bukkit uses each material's maximum.
                    int put = Math.min(left, 64 - slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() + put);
                    left -= put;
                }
            }
            if (left > 0) {
                leftover.put(n, new ItemStack(item));
                leftover.get(n).setAmount(left);
            }
        }
        return leftover;
    }

    /**
     * Returns nothing; Bukkit returns the items it could not remove.
     */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (item.isSimilar(slots[i])) {
                    int take = Math.min(left, slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() - take);
                    left -= take;
                    setItem(i, slots[i].getAmount() == 0 ? null : slots[i]);
                }
            }
        }
    }
}
