/*
 * Lets a player rename an item by clicking it with a single rename relic on the cursor. The click
 * is cancelled, the relic and one copy of the clicked item are taken away, and an anvil text menu
 * opens. On completion the renamed copy is given back; on closing without a name, both the item
 * and a relic are returned. Each stage sends a player message and a webhook line built from
 * messages.yml.
 */
package com.seltevia.superrelics.listeners;

import com.seltevia.superrelics.SuperRelics;
import com.seltevia.superrelics.utils.Utils;
import com.seltevia.superrelics.utils.discordWebhook;

import java.util.concurrent.atomic.AtomicReference;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RenameRelic implements Listener {
    private SuperRelics plugin;

    public RenameRelic(SuperRelics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        ItemStack relic = Utils.getRenameRelic();
        FileConfiguration msg = plugin.getMessages();

        if(e.getWhoClicked() instanceof Player) {
            Player p = (Player) e.getWhoClicked();

            // isSimilar compares type and meta but ignores the stack amount, so a stack of relics
            // also passes here and is rejected just below.
            if (!e.getCursor().isSimilar(relic)) {
                return;
            }

            // The clicked item, in whichever inventory was clicked. Clicks on empty slots do nothing.
            if (e.getCurrentItem() == null) {
                return;
            }

            if(e.getCursor().getAmount() > 1) {
                p.sendMessage(Utils.chat(msg.getString("RenameRelic.tooMany")));
                return;
            }

            // Cancelling stops the click from swapping or placing the relic into the slot.
            e.setCancelled(true);

            ItemStack itemToRename = e.getCurrentItem();
            // A new stack of the same type with the clicked item's meta and amount 1: it is what
            // gets removed from the inventory and what gets renamed and returned.
            ItemStack itemToEdit = new ItemStack(itemToRename.getType());

            String startMessage = msg.getString("RenameRelic.webhookStart");
            discordWebhook.send(startMessage.replace("%PLAYER%", p.getName()).replace("%ITEM%", itemToRename.getType().name()));

            itemToEdit.setItemMeta(itemToRename.getItemMeta());

            itemToEdit.setAmount(1);

            // equals, unlike isSimilar, also compares amount, so the cursor is cleared only when
            // it matches the relic stack from Utils exactly.
            if(p.getItemOnCursor().equals(relic)) {
                p.setItemOnCursor(null);
            }

            // Takes one matching item from anywhere in the clicked inventory, not necessarily from
            // the clicked slot.
            e.getClickedInventory().removeItem(itemToEdit);

            // A holder the lambdas can change; onComplete sets it so onClose can tell a finished
            // rename from the player just leaving the menu.
            AtomicReference<Boolean> finished = new AtomicReference<>(false);

            //all the code that happens when you finish creating a new name for the item.
            new AnvilGUI.Builder()
                    .onComplete((player, text) -> {
                String message = msg.getString("RenameRelic.used").replace("%ITEM%", itemToRename.getType().name()).replace("%NEW_NAME%", text);

                //changing the items name
                ItemMeta meta = itemToEdit.getItemMeta();
                meta.setDisplayName(Utils.chat(text));
                itemToEdit.setItemMeta(meta);

                Utils.give(p, itemToEdit);
                p.sendMessage(Utils.chat(message));

                String finishMessage = msg.getString("RenameRelic.webhookFinish");
                discordWebhook.send(finishMessage.replace("%PLAYER%", p.getName()).replace("%ITEM%", itemToRename.getType().name()).replace("%NEW_NAME%", text));
                finished.set(true);

                return AnvilGUI.Response.close();
            }).onClose(player -> {
                        //if they close the menu without chosing a new name
                        if (finished.get()) return;

                        // The item copy and a relic from Utils are handed back, so cancelling
                        // returns what the click took.
                        Utils.give(p, itemToEdit);
                        Utils.give(p, relic);
                        p.sendMessage(Utils.chat(msg.getString("RenameRelic.canceled")));

                        String cancelMessage = msg.getString("RenameRelic.webhookCancel");
                        discordWebhook.send(cancelMessage.replace("%PLAYER%", p.getName()).replace("%ITEM%", itemToRename.getType().name()));
                    }
            ).text(itemToEdit.getItemMeta().getDisplayName()).item(itemToEdit).title(Utils.chat("&aRename item")).plugin(SuperRelics.instance()).open(p);


        }



    }
}
