// Bukkit stand-in: a stack of items; its meta is copied in and out.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        meta = stack.getItemMeta();
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        // Air also gets an empty meta here, where Bukkit's getItemMeta gives null.
        return type == Material.SPAWNER ? new BlockStateMeta(new CreatureSpawner()) : new ItemMeta();
    }

    /**
     * Returns nothing, while Bukkit's setItemMeta returns whether the meta could be applied.
     */
    public void setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        meta = getItemMeta();
        meta.addEnchant(enchantment, level, true);
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && getItemMeta().equals(stack.getItemMeta());
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack stack && isSimilar(stack) && amount == stack.amount; }

    @Override
    public int hashCode() { return type.hashCode() * 31 + amount; }

    @Override
    public String toString() { return (amount + " " + type + " " + getItemMeta()).trim(); }
}
