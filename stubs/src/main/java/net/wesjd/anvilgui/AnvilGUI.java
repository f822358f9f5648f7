// Stand-in for AnvilGUI: an anvil prompt that hands the typed text to onComplete.
package net.wesjd.anvilgui;

import java.util.*;
import java.util.function.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class AnvilGUI {
    private static final Map<Player, AnvilGUI> OPEN = new HashMap<>();
    private final Player player;
    private final Builder builder;

    private AnvilGUI(Player player, Builder builder) {
        this.player = player;
        this.builder = builder;
    }

    public static AnvilGUI openFor(Player player) { return OPEN.get(player); }

    public void complete(String text) {
        // Any non-null response closes; in AnvilGUI a text response keeps the anvil open.
        if (builder.complete.apply(player, text) != null) {
            closeInventory();
        }
    }

    // Closing, by a response or by the player, calls onClose once.
    public void closeInventory() {
        if (OPEN.remove(player, this)) {
            builder.close.accept(player);
        }
    }

    public static class Builder {
        private BiFunction<Player, String, Response> complete;
        private Consumer<Player> close = p -> { };
        private String text;
        private String title;
        private ItemStack item;

        public Builder onComplete(BiFunction<Player, String, Response> f) { complete = f; return this; }

        public Builder onClose(Consumer<Player> c) { close = c; return this; }

        public Builder text(String t) { text = t; return this; }

        public Builder item(ItemStack i) { item = i; return this; }

        public Builder title(String t) { title = t; return this; }

        /**
         * Ignores the plugin, which AnvilGUI requires before opening.
         */
        public Builder plugin(Plugin plugin) { return this; }

        public AnvilGUI open(Player player) {
            // Opens no inventory: the prompt is only stored for openFor and printed.
            OPEN.put(player, new AnvilGUI(player, this));
            System.out.println("[" + player.getName() + "] opened anvil '" + title + "' with " + item + ", text: " + text);
            return OPEN.get(player);
        }
    }

    public static class Response {
        public static Response close() { return new Response(); }
    }
}
