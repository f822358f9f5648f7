// Bukkit stand-in: loads a YAML file.
package org.bukkit.configuration.file;

import java.io.*;
import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists()) {
                config.load(file);
            }
        } catch (IOException | InvalidConfigurationException e) {
            // Bukkit logs this as severe; here it is printed.
            System.out.println("Cannot load " + file + ": " + e.getMessage());
        }
        return config;
    }
}
