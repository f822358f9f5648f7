// Stand-in for the Minecraft server's Bukkit API: the hand that acted.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
