// Bukkit stand-in: the enchantments it knows by name.
package org.bukkit.enchantments;

import java.util.Arrays;

public enum Enchantment {
    DURABILITY, MENDING;

    public static Enchantment getByName(String name) {
        return Arrays.stream(values()).filter(e -> e.name().equals(name)).findFirst().orElse(null);
    }
}
