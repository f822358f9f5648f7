// Stand-in for WorldEdit's Bukkit adapter: the stand-in WorldGuard reads Bukkit locations as they are.
package com.sk89q.worldedit.bukkit;

import org.bukkit.Location;

public class BukkitAdapter {
    public static Location adapt(Location location) {
        return location;
    }
}
