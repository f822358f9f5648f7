// Bukkit stand-in: the mobs a spawner can spawn.
package org.bukkit.entity;

public enum EntityType {
    PIG, ZOMBIE, SKELETON
}
