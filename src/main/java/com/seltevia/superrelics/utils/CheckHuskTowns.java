/*
 * Decides whether a player may break a block under HuskTowns claims, allowing it whenever
 * HuskTowns is not loaded or the block is outside any town claim.
 */
package com.seltevia.superrelics.utils;

import net.william278.husktowns.HuskTownsAPI;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class CheckHuskTowns {
        public static Boolean canBreak(Player p, Block b) {
            if (Bukkit.getPluginManager().getPlugin("HuskTowns") == null) {
                return true;
            }

            HuskTownsAPI Husk = HuskTownsAPI.getInstance();
            //Inside HuskTown Claim
            if (!Husk.isClaimed(b.getLocation())) {
                return true;
            }

            //Can Break?
            String town = Husk.getTownAt(b.getLocation());
            if (town == null) {
                return true;
            }

            // Only a claimed block that belongs to a town reaches the API's build check for this
            // player.
            return Husk.canBuild(p, b.getLocation());
        }
}
