/*
 * Turns a right-click on a spawner with the spawner relic in the main hand into a spawner item
 * that keeps the mob type. After checking the block type and the HuskTowns and WorldGuard break
 * checks, it reads the placed spawner's type and builds an item carrying it. It then takes the
 * relic, gives the item, breaks the block, and reports to the player and the webhook.
 */
package com.seltevia.superrelics.listeners;

import com.cryptomorin.xseries.XMaterial;
import com.seltevia.superrelics.SuperRelics;
import com.seltevia.superrelics.utils.CheckHuskTowns;
import com.seltevia.superrelics.utils.CheckWG;
import com.seltevia.superrelics.utils.Utils;
import com.seltevia.superrelics.utils.discordWebhook;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;

public class SpawnerRelic implements Listener {

    private SuperRelics plugin;

    public SpawnerRelic(SuperRelics plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onUse(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        Block b = e.getClickedBlock();
        String action = e.getAction().toString();
        EquipmentSlot slot = e.getHand();

        ItemStack relic = Utils.getSpawnerRelic();
        // Only the main-hand item is checked, and the HAND slot test below skips the event's
        // separate off-hand pass.
        ItemStack usedItem = p.getInventory().getItemInMainHand();

        if(usedItem == null) {
            return;
        }

        // the hand is null for physical interactions such as pressure plates
        if(usedItem.isSimilar(relic) && EquipmentSlot.HAND.equals(slot)) {

            // Any other action, such as right-clicking air or left-clicking, returns without a
            // message.
            if(!(action == "RIGHT_CLICK_BLOCK")) {
                return;
            }

            try {
                //checking if they are right clicking a spawner
                if(!b.getType().equals(XMaterial.SPAWNER.parseMaterial())) {
                    String relicMSG = plugin.getMessages().getString("SpawnerPickupRelic.wrongRelicUsage");
                    p.sendMessage(Utils.chat(relicMSG));
                    return;
                }
                //check husktowns
                if(!CheckHuskTowns.canBreak(p, b)) {
                    // Both HuskTowns and WorldGuard must allow breaking; either refusal sends the
                    // same protected message.
                    p.sendMessage(Utils.chat(plugin.getMessages().getString("SpawnerPickupRelic.protected")));
                    return;
                }
                //check worldguard
                if(!CheckWG.canBreak(p, b)) {
                    p.sendMessage(Utils.chat(plugin.getMessages().getString("SpawnerPickupRelic.protected")));
                    return;
                }

                //creating the spawner
                CreatureSpawner s = (CreatureSpawner)b.getState();
                // The type is read from the placed block's state before the block is broken below.
                EntityType type = s.getSpawnedType();
                ItemStack spawner = new ItemStack(XMaterial.SPAWNER.parseItem());
                BlockStateMeta bsm = (BlockStateMeta) spawner.getItemMeta();
                CreatureSpawner cs = (CreatureSpawner) bsm.getBlockState();
                cs.setSpawnedType(type);
                bsm.setBlockState(cs);
                // For a pig spawner, type.toString() gives PIG, so the name is "&ePIG &5Spawner"
                // before Utils.chat.
                bsm.setDisplayName(Utils.chat("&e" + type.toString() + " &5Spawner"));
                spawner.setItemMeta(bsm);

                //putting the spawner in their inv
                p.getInventory().removeItem(relic);
                // removeItem takes matching items up to the relic stack's amount from any slot,
                // not necessarily the hand.
                Utils.give(p, spawner);

                //breaking the original spawner
                b.breakNaturally();

                //sending messages
                p.sendMessage(Utils.chat(plugin.getMessages().getString("SpawnerPickupRelic.spawnerPickedUp").replace("%SPAWNER%", type.toString())));

                String webhookMSG = plugin.getMessages().getString("SpawnerPickupRelic.webhook");
                // The location is written as, e.g., "X: 10 Y: 64 Z: -3 world: world".
                discordWebhook.send(webhookMSG.replace("%PLAYER%", p.getName()).replace("%LOCATION%", "X: " + b.getX() + " Y: " + b.getY() + " Z: " + b.getZ() + " world: " + b.getWorld().getName()));
            } catch (Exception except) {
                // Any failure in these steps is only printed; steps already done are not undone.
                except.printStackTrace();
            }

        }

    }
}
