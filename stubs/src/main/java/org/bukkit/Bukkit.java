// Bukkit stand-in: the running server's players and plugins.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static final Map<String, Player> ONLINE = new LinkedHashMap<>();
    public static PluginManager pluginManager;

    /**
     * Fixed text; Bukkit returns the running server's version.
     */
    public static String getVersion() { return "stand-in (MC: 1.20.4)"; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static Player getPlayer(String name) { return ONLINE.get(name); }

    public static Collection<Player> getOnlinePlayers() { return ONLINE.values(); }
}
