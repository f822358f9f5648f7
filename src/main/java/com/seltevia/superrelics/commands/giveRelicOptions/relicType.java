/*
 * Gives a spawner or rename relic item to the sender or to a named online player, with an optional
 * stack size. Players need superrelics.give.<type> and receive configurable messages, while
 * console senders skip the permission check and get fixed console lines.
 */
package com.seltevia.superrelics.commands.giveRelicOptions;

import com.seltevia.superrelics.SuperRelics;
import com.seltevia.superrelics.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class relicType {

    private SuperRelics plugin;

    public relicType(SuperRelics plugin) {
        this.plugin = plugin;
    }

    /**
     * args follows /giverelic: args[1] is the target name and args[2] the amount; e.g. /giverelic
     * spawner Alex 5 gives Alex a Spawner relic with amount 5.
     */
    public static void commandArgument(CommandSender sender, String[] args, FileConfiguration msg, String type) {

        ItemStack relic = null;
        if(type.equals("Spawner")) {
            relic = Utils.getSpawnerRelic();
        }else if(type.equals("Rename")) {
            relic = Utils.getRenameRelic();
        }

        //checking if someone is running the command or not
        if (sender instanceof Player) {
            Player p = (Player) sender;

            // "Spawner" becomes the node superrelics.give.spawner.
            if (p.hasPermission("superrelics.give." + type.toLowerCase())) {

                //checking if they are giving the item to a player
                if (args.length >= 2) {
                    String name = args[1];
                    if (name.equals(null)) {
                        p.sendMessage(Utils.chat(msg.getString("Commands.invalidArguments")));
                        return;
                    }

                    // The amount is read only when exactly three arguments are given; a non-number
                    // sends the error, but the relic is still given with its default amount.
                    if(args.length == 3) {
                        try {
                            int quantity = Integer.parseInt(args[2]);
                            relic.setAmount(quantity);
                        } catch (NumberFormatException e) {
                            p.sendMessage(Utils.chat(msg.getString("Commands.invalidArguments")));
                        }
                    }

                    // getPlayer returns null when no online player matches the name; the
                    // NullPointerException this causes inside the try below is caught and reported
                    // as notOnline.
                    Player player = Bukkit.getPlayer(name);

                    // %PLAYER% is the name as typed, not the name of the player getPlayer matched.
                    String give = msg.getString("Commands.givenRelic").replace("%RELIC_NAME%", type).replace("%PLAYER%", name);
                    String received = msg.getString("Commands.receiveRelic").replace("%RELIC_NAME%", type);

                    try {
                        Utils.give(player, relic);
                        player.sendMessage(Utils.chat(received));
                        p.sendMessage(Utils.chat(give));
                    } catch (NullPointerException e) {
                        String notOnline = msg.getString("Commands.notOnline").replace("%PLAYER%", name);
                        p.sendMessage(Utils.chat(notOnline));
                    }

                } else {
                    // With no target name the relic goes to the sender, and no amount argument is
                    // read.
                    Utils.give(p, relic);

                    String giveSelf = msg.getString("Commands.giveSelf").replace("%RELIC_NAME%", type);

                    p.sendMessage(Utils.chat(giveSelf));
                }

            } else {
                p.sendMessage(Utils.chat(msg.getString("Commands.noPerm")));
            }

        } else {
            // Mirrors the player path without a permission check, and reports only to the server
            // console.
            if (args.length >= 2) {
                String name = args[1];

                Player player = Bukkit.getPlayer(name);

                if(args.length == 3) {
                    try {
                        int quantity = Integer.parseInt(args[2]);
                        relic.setAmount(quantity);
                    } catch (NumberFormatException e) {
                        System.out.println("3rd argument needs to be a number.");
                    }
                }

                try {
                    Utils.give(player, relic);
                    System.out.println("Item given");
                } catch (NullPointerException e) {
                    System.out.println("Player is offline");
                }

            } else {
                System.out.println("please specify a player");
            }
        }


    }
}
