// Bukkit stand-in: a world whose block states are kept by position.
package org.bukkit;

import java.util.*;
import org.bukkit.block.*;
import org.bukkit.inventory.ItemStack;

public record World(String getName, Map<List<Integer>, BlockState> blocks) {
    public World(String name) { this(name, new HashMap<>()); }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public void dropItem(Location l, ItemStack item) {
        System.out.println("Dropped " + item + " at " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
    }
}
