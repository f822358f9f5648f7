// Bukkit stand-in: a copy of a block's state.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * A class here; Bukkit's BlockState is an interface.
 */
public class BlockState implements Cloneable {
    private final Material type;

    public BlockState(Material type) { this.type = type; }

    public Material getType() { return type; }

    @Override
    public BlockState clone() {
        try {
            return (BlockState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
