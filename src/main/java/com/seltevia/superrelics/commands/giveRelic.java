/*
 * Handles /giverelic by checking that an argument was given and passing the lowercase relic name
 * on to relicType as a capitalised type, which there forms the permission node and the
 * %RELIC_NAME% text.
 */
package com.seltevia.superrelics.commands;

import com.seltevia.superrelics.SuperRelics;
import com.seltevia.superrelics.commands.giveRelicOptions.relicType;
import com.seltevia.superrelics.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class giveRelic implements CommandExecutor {
    private SuperRelics plugin;

    public giveRelic(SuperRelics plugin) {
        this.plugin = plugin;
        plugin.getCommand("giverelic").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Utils.getSpawnerRelic();
        FileConfiguration msg = plugin.getMessages();

        //checking if they gave any arguments
        if (args.length < 1) {
            // Players get the configurable text, and the console gets a fixed line.
            if (sender instanceof Player) {
                sender.sendMessage(Utils.chat(msg.getString("Commands.invalidArguments")));
            } else {
                System.out.println("Please specify which relic to give.");
            }
            return true;
        }

        //gives the player what ever relic they want
        if (args[0].equals("rename")) {
            // Matching is case-sensitive: "rename" works, but "Rename" falls to the invalid
            // branch.
            relicType.commandArgument(sender, args, msg, "Rename");
        } else if (args[0].equals("spawner")) {
            relicType.commandArgument(sender, args, msg, "Spawner");
        } else {
            if (sender instanceof Player) {
                sender.sendMessage(Utils.chat(msg.getString("Commands.invalidArguments")));
            } else {
                System.out.println("Invalid arguments, pleace specify which relic to give.");
            }
        }
        // Returning true keeps Bukkit from printing the command's usage text, since each branch
        // has already replied in its own way.
        return true;
    }
}
