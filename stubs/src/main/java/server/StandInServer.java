// Stand-in for the Minecraft server: loads the plugin jar, then plays console lines.
package server;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.*;
import java.net.*;
import java.util.*;
import net.wesjd.anvilgui.AnvilGUI;
import net.william278.husktowns.HuskTownsAPI;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final World world = new World("world");
    private final Inventory chest = new Inventory();
    private final Map<String, Command> commands = new HashMap<>();

    // Loads and enables the plugin, its data folder plugins/NAME under dir.
    public StandInServer(File dir, File pluginJar) throws Exception {
        Bukkit.ONLINE.clear();
        Bukkit.pluginManager = new PluginManager();
        HuskTownsAPI.instance = new HuskTownsAPI();
        WorldGuard.instance = new WorldGuard();
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(dir, "plugins/" + description.get("name")), commands);
        // Only onEnable runs here; a Bukkit server calls onLoad before it.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) { }
    }

    // Plays one line; false once it is "stop".
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "stop" -> {
                    return false;
                }
                case "" -> { }
                case "join" -> {
                    Bukkit.ONLINE.put(w[1], new Player(w[1], world, Set.copyOf(List.of(w).subList(2, w.length))));
                    System.out.println(w[1] + " joined the game");
                }
                case "give" -> {
                    ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? number(w[3]) : 1);
                    player(w[1]).getInventory().addItem(item);
                    System.out.println("Gave " + item + " to " + w[1]);
                }
                case "inv" -> {
                    PlayerInventory inventory = player(w[1]).getInventory();
                    for (int slot = 0; slot < inventory.getSize(); slot++) {
                        if (inventory.getItem(slot) != null) {
                            System.out.println("  " + slot + ": " + inventory.getItem(slot));
                        }
                    }
                    System.out.println("  cursor: " + player(w[1]).getItemOnCursor());
                }
                case "tab" -> {
                    // A line that ends in a space completes an empty last argument.
                    List<String> args = new ArrayList<>(List.of(w).subList(3, w.length));
                    if (line.endsWith(" ")) {
                        args.add("");
                    }
                    System.out.println(command(w[2]).tabComplete(player(w[1]), w[2], args.toArray(new String[0])));
                }
                // Moves items without firing InventoryClickEvent, so listeners never see this
                // move, while the game fires the event for every click.
                case "pickup" -> swap(player(w[1]), player(w[1]).getInventory(), number(w[2]));
                case "click" -> {
                    // "chest": the chest the player has open.
                    InventoryClickEvent event = new InventoryClickEvent(player(w[1]), w.length > 3 ? chest : player(w[1]).getInventory(), number(w[2]));
                    Bukkit.getPluginManager().callEvent(event);
                    if (!event.isCancelled()) {
                        swap(event.getWhoClicked(), event.getClickedInventory(), event.getSlot());
                    }
                }
                case "anvil" -> anvil(w[1]).complete(line.trim().split("\\s+", 3)[2]);
                case "close" -> anvil(w[1]).closeInventory();
                case "setblock" -> {
                    Material type = Material.valueOf(w[4].toUpperCase());
                    BlockState state = type == Material.SPAWNER ? new CreatureSpawner() : new BlockState(type);
                    if (w.length > 5) {
                        ((CreatureSpawner) state).setSpawnedType(EntityType.valueOf(w[5].toUpperCase()));
                    }
                    block(w, 1).setState(state);
                }
                case "block" -> System.out.println(block(w, 1).getType());
                case "rightclick" -> Bukkit.getPluginManager().callEvent(
                        new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2), EquipmentSlot.HAND));
                case "claim" -> {
                    HuskTownsAPI.getInstance().claim(w[1], world, number(w[2]) >> 4, number(w[3]) >> 4, List.of(w).subList(4, w.length));
                    // HuskTowns only counts as loaded from the first claim on, so getPlugin gives
                    // null before it, unlike a server that loads plugins at startup.
                    Bukkit.getPluginManager().addPlugin("HuskTowns", new Plugin() { });
                    System.out.println(w[1] + " claimed the chunk of " + w[2] + " " + w[3]);
                }
                case "region" -> {
                    WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion(world, new int[] {number(w[1]), number(w[2]), number(w[3])},
                            new int[] {number(w[4]), number(w[5]), number(w[6])}, Set.copyOf(List.of(w).subList(7, w.length)));
                    // Likewise, WorldGuard is only found by getPlugin after the first region line.
                    Bukkit.getPluginManager().addPlugin("WorldGuard", WorldGuardPlugin.inst());
                    System.out.println("Region added");
                }
                default -> {
                    // "NAME: COMMAND ARGS..." is typed by a player, anything else at the console.
                    int at = w[0].endsWith(":") ? 1 : 0;
                    CommandSender sender = at == 1 ? player(w[0].substring(0, w[0].length() - 1)) : System.out::println;
                    String name = w[at].replaceFirst("^/", "");
                    command(name).execute(sender, name, Arrays.copyOfRange(w, at + 1, w.length));
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Could not run '" + line + "': " + e);
        }
        return true;
    }

    private static int number(String text) { return Integer.parseInt(text); }

    private static <T> T found(T thing, String what) {
        if (thing == null) {
            throw new IllegalArgumentException(what);
        }
        return thing;
    }

    private static Player player(String name) { return found(Bukkit.getPlayer(name), name + " is not online"); }

    private Command command(String name) { return found(commands.get(name), "unknown command " + name); }

    private static AnvilGUI anvil(String name) { return found(AnvilGUI.openFor(player(name)), name + " has no anvil open"); }

    private Block block(String[] w, int at) { return world.getBlockAt(number(w[at]), number(w[at + 1]), number(w[at + 2])); }

    // Moves the slot's stack onto the cursor, and the cursor's into the slot.
    private static void swap(Player player, Inventory inventory, int slot) {
        // Always swaps, even when both stacks are alike; the game would merge them up to the stack
        // limit.
        ItemStack held = inventory.getItem(slot);
        inventory.setItem(slot, player.getItemOnCursor());
        player.setItemOnCursor(held);
    }
}
