/*
 * Builds item stacks: setMeta puts a name, lore, glow flag and enchantment on an existing stack
 * and returns the same stack. createButton makes a new stack whose name and lore have '&' colour
 * codes translated, with a given amount.
 */
package com.seltevia.superrelics.utils;

import com.cryptomorin.xseries.XMaterial;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SetMeta {

    public static ItemStack setMeta(ItemStack item, String Name, List<String> Lore, String Ench, int enchlvl, Boolean glow) {

        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Name);
        meta.setLore(Lore);

        // The glow flag only hides the enchantment list; it adds no enchantment itself.
        if (glow) {
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);

        // A name containing "none" in any letter case skips enchanting. A level of zero or below
        // falls back to level 1, so enchlvl 0 gives level 1 and enchlvl 5 gives level 5.
        if (!Ench.toLowerCase().contains("none")) {
            if (enchlvl > 0) {
                item.addUnsafeEnchantment(Enchantment.getByName(Ench.toUpperCase()), enchlvl);
            } else {
                item.addUnsafeEnchantment(Enchantment.getByName(Ench.toUpperCase()), 1);
            }
        }

        return item;

    }

    public static ItemStack createButton(XMaterial material, String name, List<String> rawLore, int amount) {

        List<String> lore = rawLore.stream().map(Utils::chat).collect(Collectors.toList());
        ItemStack item = new ItemStack(material.parseItem());
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(Utils.chat(name));
        meta.setLore(lore);

        item.setItemMeta(meta);
        //amount
        item.setAmount(amount);

        return item;
    }
}
