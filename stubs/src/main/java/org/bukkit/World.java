// Stand-in for the Minecraft server's Bukkit API: a world whose block states are kept by position.
package org.bukkit;

import java.util.*;
import org.bukkit.block.*;

public record World(String getName, Map<List<Integer>, BlockState> blocks) {
    public World(String name) { this(name, new HashMap<>()); }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
}
