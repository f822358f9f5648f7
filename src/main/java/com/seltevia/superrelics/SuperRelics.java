/*
 * Starts the plugin: writes and merges the default config, loads messages.yml into a shared
 * configuration, registers the spawner and rename listeners only when their EnabledRelics flags
 * are true, and binds the giverelic and relicsreload commands. Other classes reach the plugin
 * through the static instance and read player-facing text through getMessages, which
 * reloadMessages swaps out when relicsreload runs. Listeners are registered only here, so a
 * changed EnabledRelics flag takes effect on the next enable, not through the reload command.
 */
package com.seltevia.superrelics;

import com.seltevia.superrelics.commands.TabComplete;
import com.seltevia.superrelics.commands.giveRelic;
import com.seltevia.superrelics.commands.reload;
import com.seltevia.superrelics.listeners.RenameRelic;
import com.seltevia.superrelics.listeners.SpawnerRelic;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class SuperRelics extends JavaPlugin {

    /**
     * Set at the end of onEnable; calls to instance() before that return null.
     */
    private static SuperRelics instance;

    private File messages;

    private FileConfiguration msgs;

    //getters
    public static SuperRelics instance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Plugin startup logic
        saveDefaultConfig();
        // copyDefaults plus saveConfig adds keys missing from an existing config.yml without
        // overwriting values the server owner changed.
        getConfig().options().copyDefaults(true);
        saveConfig();
        createMessages();

        //listeners
        if(getConfig().getBoolean("EnabledRelics.spawnerpickup")) {
            Bukkit.getPluginManager().registerEvents(new SpawnerRelic(this), this);
            System.out.println("Enabled spawner relic");
        }
        if(getConfig().getBoolean("EnabledRelics.rename")) {
            Bukkit.getPluginManager().registerEvents(new RenameRelic(this), this);
            System.out.println("Enabled rename relic");
        }

        //commands
        getCommand("giverelic").setExecutor(new giveRelic(this));
        getCommand("giverelic").setTabCompleter(new TabComplete());
        getCommand("relicsreload").setExecutor(new reload(this));

        //setting up the api
        instance = this;
        System.out.println("Enabled Successfully!");
    }

    //messages file
    public FileConfiguration getMessages() {
        return msgs;
    }

    private void createMessages() {
        messages = new File(getDataFolder(), "messages.yml");
        if (!messages.exists()) {
            messages.getParentFile().mkdirs();
            saveResource("messages.yml", false);
        }
        msgs = YamlConfiguration.loadConfiguration(messages);
        try {
            // A read or parse error is only printed, and enabling carries on.
            msgs.load(messages);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces msgs with a new object, so code still holding the old FileConfiguration keeps the
     * old text; relies on createMessages having set the file first.
     */
    public void reloadMessages() {
        msgs = YamlConfiguration.loadConfiguration(messages);
    }
}
