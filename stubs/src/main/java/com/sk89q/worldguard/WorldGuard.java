// WorldGuard stand-in: its entry point.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public class WorldGuard {
    public static WorldGuard instance;
    private final WorldGuardPlatform platform = new WorldGuardPlatform();

    /**
     * Null until assigned; WorldGuard's never returns null.
     */
    public static WorldGuard getInstance() { return instance; }

    public WorldGuardPlatform getPlatform() { return platform; }
}
