// Stand-in for the Minecraft server's Bukkit API: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {
}
