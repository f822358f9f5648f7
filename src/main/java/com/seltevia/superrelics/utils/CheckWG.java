/*
 * Decides whether a player may break a block under WorldGuard. The break is allowed when
 * WorldGuard is not loaded, when the BUILD flag allows it at the block, or when the player has a
 * bypass.
 */
package com.seltevia.superrelics.utils;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class CheckWG {
    public static Boolean canBreak(Player p, Block b) {
        if (Bukkit.getPluginManager().getPlugin("WorldGuard") == null) {
            return true;
        }

    WorldGuard wg = WorldGuard.getInstance();
    com.sk89q.worldguard.LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(p);
    // The location is built from integer block coordinates, so it points at the block's minimum
    // corner.
    Location loc = new Location(b.getWorld(), b.getX(), b.getY(), b.getZ());
    RegionContainer container = wg.getPlatform().getRegionContainer();
    RegionQuery query = container.createQuery();

    if (query.testState(BukkitAdapter.adapt(loc), localPlayer, Flags.BUILD)) {
        return true;
    }

    // The bypass is checked in the player's current world, not the block's world.
    return WorldGuard.getInstance().getPlatform().getSessionManager().hasBypass(localPlayer, localPlayer.getWorld());
    }
}
