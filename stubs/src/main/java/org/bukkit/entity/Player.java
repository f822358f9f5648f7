// Bukkit stand-in: an online player; what they are told is printed as [NAME] text.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor;

    public Player(String name, World world, Set<String> permissions) {
        this.name = name;
        this.world = world;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    public World getWorld() { return world; }

    // Players stand at spawn.
    public Location getLocation() { return new Location(world, 0, 64, 0); }

    /**
     * Only listed names count; Bukkit also grants operators and default permissions.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public PlayerInventory getInventory() { return inventory; }

    public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }

    public void setItemOnCursor(ItemStack item) { cursor = item == null || item.getType() == Material.AIR ? null : item; }
}
