// Stand-in for HuskTowns' API: towns claim chunks, and only their members build there.
package net.william278.husktowns;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;

public class HuskTownsAPI {
    public static HuskTownsAPI instance;
    private final Map<List<Object>, String> claims = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();

    public static HuskTownsAPI getInstance() { return instance; }

    /**
     * Not HuskTowns API; repeated claims only add members.
     */
    public void claim(String town, World world, int chunkX, int chunkZ, Collection<String> townMembers) {
        claims.put(List.of(world.getName(), chunkX, chunkZ), town);
        members.computeIfAbsent(town, t -> new HashSet<>()).addAll(townMembers);
    }

    public boolean isClaimed(Location location) { return getTownAt(location) != null; }

    public String getTownAt(Location l) { return claims.get(List.of(l.getWorld().getName(), l.getBlockX() >> 4, l.getBlockZ() >> 4)); }

    public boolean canBuild(Player player, Location location) {
        String town = getTownAt(location);
        return town == null || members.get(town).contains(player.getName());
    }
}
