/*
 * Reads relic definitions from the plugin config and builds them with SetMeta.setMeta, translates
 * '&' colour codes, and gives items to players. The two relic builders differ only in their config
 * section, SpawnerPickupRelic or RenameRelic. Each reads the name, material, lore, enchantment,
 * enchlvl and glow keys.
 */
package com.seltevia.superrelics.utils;

import com.seltevia.superrelics.SuperRelics;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Utils {

    public static String chat(String s) {
        // An '&' followed by a colour or format code becomes the section-sign form the game
        // renders, so "&aHi" shows a green "Hi".
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static ItemStack getSpawnerRelic(){
        String itemName = SuperRelics.instance().getConfig().getString("SpawnerPickupRelic.name");

        // The material name is upper-cased before Material.valueOf, so "diamond" maps to DIAMOND.
        // An unknown name throws IllegalArgumentException.
        ItemStack relic = new ItemStack(Material.valueOf(SuperRelics.instance().getConfig().getString("SpawnerPickupRelic.material").toUpperCase()));
        List<String> rawLore = SuperRelics.instance().getConfig().getStringList("SpawnerPickupRelic.lore");
        List<String> lore = rawLore.stream().map(Utils::chat).collect(Collectors.toList());

        String enchant = SuperRelics.instance().getConfig().getString("SpawnerPickupRelic.enchantment");
        int enchantLvl = SuperRelics.instance().getConfig().getInt("SpawnerPickupRelic.enchlvl");
        boolean glow = SuperRelics.instance().getConfig().getBoolean("SpawnerPickupRelic.glow");
        //Meta
        SetMeta.setMeta(relic , chat(itemName), lore, enchant, enchantLvl, glow);

        return relic;
    }
    public static ItemStack getRenameRelic(){
        String itemName = SuperRelics.instance().getConfig().getString("RenameRelic.name");

        ItemStack relic = new ItemStack(Material.valueOf(SuperRelics.instance().getConfig().getString("RenameRelic.material").toUpperCase()));
        List<String> rawLore = SuperRelics.instance().getConfig().getStringList("RenameRelic.lore");
        List<String> lore = rawLore.stream().map(Utils::chat).collect(Collectors.toList());

        String enchant = SuperRelics.instance().getConfig().getString("RenameRelic.enchantment");
        int enchantLvl = SuperRelics.instance().getConfig().getInt("RenameRelic.enchlvl");
        boolean glow = SuperRelics.instance().getConfig().getBoolean("RenameRelic.glow");
        //Meta
        SetMeta.setMeta(relic , chat(itemName), lore, enchant, enchantLvl, glow);

        return relic;
    }

    /**
     * Adds the item to the player's inventory and drops what does not fit at their feet.
     */
    public static void give(Player p, ItemStack item) {
        // addItem returns a map of the stacks that did not fit, keyed by argument index, so only
        // its values are dropped.
        p.getInventory().addItem(item).values().forEach(left -> p.getWorld().dropItem(p.getLocation(), left));
    }

}
