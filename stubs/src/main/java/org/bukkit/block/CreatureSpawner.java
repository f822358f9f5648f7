// Bukkit stand-in: a spawner's state, pigs unless set.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    private EntityType spawnedType = EntityType.PIG;

    /**
     * Constructible here; Bukkit's CreatureSpawner is an interface.
     */
    public CreatureSpawner() { super(Material.SPAWNER); }

    public EntityType getSpawnedType() { return spawnedType; }

    public void setSpawnedType(EntityType type) { spawnedType = type; }

    @Override
    public String toString() { return "spawns=" + spawnedType; }
}
