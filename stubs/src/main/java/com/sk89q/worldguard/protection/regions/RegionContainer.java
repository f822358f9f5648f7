// WorldGuard stand-in: the regions, boxes in a world with members.
package com.sk89q.worldguard.protection.regions;

import java.util.*;
import org.bukkit.*;

public class RegionContainer {
    record Region(World world, int[] corner1, int[] corner2, Set<String> members) {
        boolean contains(Location l) {
            int[] at = {l.getBlockX(), l.getBlockY(), l.getBlockZ()};
            for (int i = 0; i < 3; i++) {
                if (at[i] < Math.min(corner1[i], corner2[i]) || at[i] > Math.max(corner1[i], corner2[i])) {
                    return false;
                }
            }
            return l.getWorld() == world;
        }
    }

    final List<Region> regions = new ArrayList<>();

    /**
     * Not WorldGuard API: there regions are added through each world's RegionManager.
     */
    public void addRegion(World world, int[] corner1, int[] corner2, Set<String> members) {
        regions.add(new Region(world, corner1, corner2, members));
    }

    public RegionQuery createQuery() { return new RegionQuery(this); }
}
