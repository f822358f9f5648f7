// Stand-in for the Minecraft server's Bukkit API: the mobs a spawner can spawn.
package org.bukkit.entity;

public enum EntityType {
    PIG, ZOMBIE, SKELETON
}
