// Stand-in for WorldGuard: asks whether a player may build at a location.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.LocalPlayer;
import org.bukkit.Location;

public record RegionQuery(RegionContainer container) {
    // Build holds where no region holds the location, or the player is a member of each that does.
    public boolean testState(Location location, LocalPlayer player, String flag) {
        return container.regions.stream().filter(r -> r.contains(location)).allMatch(r -> r.members().contains(player.getName()));
    }
}
