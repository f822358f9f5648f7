// Bukkit stand-in: a block at a position; its state lives in the world.
package org.bukkit.block;

import java.util.List;
import org.bukkit.*;

public record Block(World getWorld, int getX, int getY, int getZ) {
    public Material getType() { return getState().getType(); }

    public BlockState getState() {
        BlockState state = getWorld.blocks().get(List.of(getX, getY, getZ));
        return state == null ? new BlockState(Material.AIR) : state.clone();
    }

    /**
     * Not Bukkit API; Bukkit applies a state through BlockState.update.
     */
    public void setState(BlockState state) { getWorld.blocks().put(List.of(getX, getY, getZ), state.clone()); }

    public boolean breakNaturally() { return getWorld.blocks().remove(List.of(getX, getY, getZ)) != null; }

    public Location getLocation() { return new Location(getWorld, getX, getY, getZ); }
}
