// Bukkit stand-in: a player's inventory; the held item is in slot 0.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public ItemStack getItemInMainHand() { return getItem(0); }
}
