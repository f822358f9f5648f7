// Bukkit stand-in: the materials that the relics and the tries use.
package org.bukkit;

import java.util.Arrays;

public enum Material {
    AIR, STONE, SPAWNER, DIAMOND, DIAMOND_SWORD, NETHER_STAR, NAME_TAG;

    public static Material getMaterial(String name) {
        return Arrays.stream(values()).filter(m -> m.name().equals(name)).findFirst().orElse(null);
    }
}
