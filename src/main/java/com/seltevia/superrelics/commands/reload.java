/*
 * Handles /relicsreload by rereading config.yml and messages.yml; players need superrelics.admin,
 * while the console may always reload.
 */
package com.seltevia.superrelics.commands;

import com.seltevia.superrelics.SuperRelics;
import com.seltevia.superrelics.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class reload implements CommandExecutor {
    private SuperRelics plugin;

    public reload(SuperRelics plugin) {
        this.plugin = plugin;
        plugin.getCommand("relicsreload").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p =(Player) sender;
            if (p.hasPermission("superrelics.admin")) {
                // reloadConfig drops the cached config so the next getConfig reads the file again;
                // messages are then reloaded into a new object.
                SuperRelics.instance().reloadConfig();
                plugin.reloadMessages();
                p.sendMessage(Utils.chat(plugin.getMessages().getString("Commands.reloadMessage")));
                return true;
            }
            // Reached only when the permission check fails; the reply uses the messages loaded
            // before any reload.
            p.sendMessage(Utils.chat(plugin.getMessages().getString("Commands.noPerm")));
            return true;
        } else {
            SuperRelics.instance().reloadConfig();
            plugin.reloadMessages();
            System.out.println("Reloaded the config!");
            return true;
        }
    }
}
