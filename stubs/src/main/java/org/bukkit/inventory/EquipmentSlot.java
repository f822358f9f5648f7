// Bukkit stand-in: the hand that acted.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
