// WorldGuard stand-in: the plugin that wraps Bukkit players.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Built at class load, not by Bukkit.
 */
public class WorldGuardPlugin implements Plugin {
    private static final WorldGuardPlugin INSTANCE = new WorldGuardPlugin();

    public static WorldGuardPlugin inst() { return INSTANCE; }

    public LocalPlayer wrapPlayer(Player player) { return new LocalPlayer(player); }
}
