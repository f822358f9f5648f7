// WorldGuard stand-in: asks whether a player may build at a location.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.LocalPlayer;
import org.bukkit.Location;

public record RegionQuery(RegionContainer container) {
    public boolean testState(Location location, LocalPlayer player, String flag) {
        return container.regions.stream().filter(r -> r.contains(location)).allMatch(r -> r.members().contains(player.getName()));
    }
}
