// Bukkit stand-in: a player holding the cursor clicks a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory clicked;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory clicked, int slot) {
        this.whoClicked = whoClicked;
        this.clicked = clicked;
        this.slot = slot;
    }

    public Player getWhoClicked() { return whoClicked; }

    public ItemStack getCursor() { return whoClicked.getItemOnCursor(); }

    /**
     * Bukkit returns null here for clicks outside the window.
     */
    public Inventory getClickedInventory() { return clicked; }

    public ItemStack getCurrentItem() { return clicked.getItem(slot); }

    public int getSlot() { return slot; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
