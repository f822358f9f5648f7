// WorldGuard stand-in: the platform, which holds the regions and is its own session manager.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import org.bukkit.World;

public class WorldGuardPlatform {
    private final RegionContainer regionContainer = new RegionContainer();

    public RegionContainer getRegionContainer() { return regionContainer; }

    public WorldGuardPlatform getSessionManager() { return this; }

    public boolean hasBypass(LocalPlayer player, World world) {
        return player.hasPermission("worldguard.region.bypass." + world.getName());
    }
}
