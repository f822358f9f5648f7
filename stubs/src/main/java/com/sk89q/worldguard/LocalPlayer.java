// WorldGuard stand-in: a player as WorldGuard sees them.
package com.sk89q.worldguard;

import org.bukkit.World;
import org.bukkit.entity.Player;

public record LocalPlayer(Player player) {
    public String getName() { return player.getName(); }

    public World getWorld() { return player.getWorld(); }

    public boolean hasPermission(String permission) { return player.hasPermission(permission); }
}
