/*
 * Runs the plugin end to end on StandInServer: each test plays console and player lines, then
 * checks the text they print and the files under the temporary plugins/SuperRelics folder. run
 * points System.out at one buffer and returns only what was printed since its previous call. It
 * builds the server on the first call, after the redirect, so startup output belongs to that call.
 * edit changes a plugin file by plain text replacement, before or after the server has written it.
 * JUnit gives each test a new instance and folder, so the server, the buffer and seen never carry
 * over.
 */
package com.seltevia.superrelics;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.concurrent.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

// Plays console lines on the stand-in server, as the README's start does.
class SuperRelicsTest {
    /**
     * Kept so run can restore the real output once its lines have been captured.
     */
    private static final PrintStream CONSOLE = System.out;
    /**
     * Steve gets a rename relic in slot 0 and two swords in slot 1, then lifts the relic onto the
     * cursor.
     */
    private static final String[] RENAME = {"join Steve superrelics.give.rename", "Steve: giverelic rename", "give Steve DIAMOND_SWORD 2", "pickup Steve 0"};
    /**
     * Steve gives himself a spawner relic, and a zombie spawner is placed at 10 64 -20 for him to
     * use it on.
     */
    private static final String[] SPAWNER = {"join Steve superrelics.give.spawner", "Steve: giverelic spawner", "setblock 10 64 -20 SPAWNER ZOMBIE"};

    /**
     * The server's folder; the plugin's files land in plugins/SuperRelics under it.
     */
    @TempDir
    Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;
    /**
     * Characters of out already handed back, so each run returns only what follows: a first run
     * printing 40 characters leaves seen at 40, and the next run returns from the 41st on.
     */
    private int seen;

    // Starts the server on the first call; returns what these lines printed.
    private String run(String... lines) throws Exception {
        System.setOut(new PrintStream(out, true, UTF_8));
        if (server == null) {
            server = new StandInServer(dir.toFile(), new File("target/classes"));
        }
        for (String line : lines) {
            server.run(line);
        }
        System.setOut(CONSOLE);
        String printed = out.toString(UTF_8).substring(seen);
        seen += printed.length();
        return printed;
    }

    private Path edit(String name, String from, String to) throws Exception {
        // createDirectories also succeeds when the folder exists, so edit works both before and
        // after the plugin has written its files.
        Path file = Files.createDirectories(dir.resolve("plugins/SuperRelics")).resolve(name);
        // A missing file counts as empty, and replacing "" in "" yields the new text, so an edit
        // with an empty from writes a new file whole.
        Files.writeString(file, (Files.exists(file) ? Files.readString(file) : "").replace(from, to));
        return file;
    }

    @Test
    void enablingWritesTheFilesAndRegistersEnabledRelics() throws Exception {
        // Written before the first run, so the server starts with rename turned off and only that
        // key present.
        Path config = edit("config.yml", "", "EnabledRelics:\n  rename: false\n");
        String out = run("join Steve", "giverelic rename Steve", "give Steve DIAMOND", "pickup Steve 0", "click Steve 1", "inv Steve");
        // With rename off, only the spawner relic is announced at startup.
        assertTrue(out.startsWith("Enabled spawner relic\nEnabled Successfully!\n"));
        // The missing defaults are added after the seeded key, which keeps its false.
        assertTrue(Files.readString(config).contains("rename: false\n  spawnerpickup: true"));
        assertTrue(Files.exists(config.resolveSibling("messages.yml")));
        // With the rename relic off, the click only swaps.
        assertTrue(out.contains("  1: 1 NAME_TAG name=§b§lRename Relic") && out.endsWith("  cursor: 1 DIAMOND\n"));
    }

    @Test
    void giveRelicGivesToTheSenderOrANamedPlayer() throws Exception {
        // The third argument is the amount, giving three name tags.
        String out = run("join Steve superrelics.give.spawner", "Steve: giverelic spawner", "giverelic rename Steve 3", "inv Steve");
        assertTrue(out.contains("[Steve] §aYou gave yourself a Spawner relic.\nItem given\n  0: 1 NETHER_STAR name=§6§lSpawner Relic lore=[§7"));
        assertTrue(out.contains("enchants={DURABILITY=1} flags=[HIDE_ENCHANTS]\n  1: 3 NAME_TAG"));
    }

    @Test
    void giveRelicRefusesBadArguments() throws Exception {
        run("join Steve superrelics.give.spawner");
        String usage = "[Steve] §cUsage: /giverelic <rename|spawner> [player] [amount]\n";
        // The expected lines follow the commands in order; replies to the console carry no
        // bracketed name.
        assertEquals("[Steve] §cAlex is not online.\n[Steve] §cYou do not have permission to do that.\n"
                + usage + "[Steve] §aYou received a Spawner relic.\n[Steve] §aGave a Spawner relic to Steve.\n"
                + usage + "Player is offline\nplease specify a player\n", run("Steve: giverelic spawner Alex", "Steve: giverelic rename",
                "Steve: giverelic spawner Steve x", "Steve: giverelic", "giverelic spawner Alex", "giverelic spawner"));
    }

    @Test
    void relicsReloadReadsTheEditedFiles() throws Exception {
        run("join Steve", "join Ann superrelics.admin");
        // Edits the messages.yml that the first run wrote; the game sees it only after the reload.
        edit("messages.yml", "SuperRelics reloaded.", "Read anew.");
        assertEquals("[Steve] §cYou do not have permission to do that.\n[Ann] §aRead anew.\nReloaded the config!\n",
                run("Steve: relicsreload", "Ann: relicsreload", "relicsreload"));
    }

    @Test
    void tabCompletesRelicsThenPlayers() throws Exception {
        run("join Steve", "join Alex");
        // A trailing space makes an empty last argument: after giverelic it matches both relics,
        // while after a player name it is a third argument, which gets no options.
        assertEquals("[rename, spawner]\n[spawner]\n[Alex]\n[]\n",
                run("tab Steve giverelic ", "tab Steve giverelic sp", "tab Steve giverelic spawner A", "tab Steve giverelic spawner Alex "));
    }

    @Test
    void relicUsesArePostedToTheWebhook() throws Exception {
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, read back later through getAddress.
        HttpServer hook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hook.createContext("/", exchange -> {
            // Each request is queued as its Content-Type and body, passing from the HTTP server's
            // thread to the test.
            posts.add(exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // 204 with length -1 answers with no body, and being below 300 it prints nothing from
            // the sender.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        hook.start();
        try {
            run(SPAWNER);
            // The plugin's config.yml must exist first, hence run(SPAWNER) before its empty
            // webhookURL is replaced.
            edit("config.yml", "webhookURL: ''", "webhookURL: http://127.0.0.1:" + hook.getAddress().getPort());
            // Quotes in the message check the JSON escaping of the posted body.
            edit("messages.yml", "%PLAYER% picked up", "%PLAYER% \"picked\" up");
            // The reload makes the plugin read both edited files; the right click then reports
            // through the webhook.
            run("relicsreload", "rightclick Steve 10 64 -20");
            // The post is sent from another thread, so poll waits up to nine seconds and gives
            // null, failing the test, if nothing arrives.
            assertEquals("application/json {\"content\": \"Steve \\\"picked\\\" up a spawner at X: 10 Y: 64 Z: -20 world: world\"}", posts.poll(9, TimeUnit.SECONDS));
        } finally {
            // Stopped even when the assertion fails, so the port is freed.
            hook.stop(0);
        }
    }

    @Test
    void renameRelicRenamesOneItem() throws Exception {
        run(RENAME);
        assertTrue(run("click Steve 1", "anvil Steve &bExcalibur", "inv Steve").endsWith("[Steve] §aRenamed your DIAMOND_SWORD to §bExcalibur§a.\n"
                + "  0: 1 DIAMOND_SWORD name=§bExcalibur\n  1: 1 DIAMOND_SWORD\n  cursor: 1 AIR\n"));
        // The chest's diamond is renamed, and drops from a full inventory.
        String out = run("give Steve DIAMOND", "pickup Steve 2", "click Steve 1 chest", "Steve: giverelic rename", "pickup Steve 2",
                "give Steve DIAMOND 2176", "click Steve 1 chest", "anvil Steve &bGem", "click Steve 1 chest", "inv Steve");
        // 2176 diamonds are 34 stacks of 64, filling slots 2 to 35 once the relic is lifted, so
        // the renamed chest diamond finds no room and drops where Steve stands.
        assertTrue(out.contains("Dropped 1 DIAMOND name=§bGem at 0 64 0") && out.endsWith("  cursor: 1 AIR\n"));
    }

    @Test
    void closingTheAnvilOrTwoRelicsRenameNothing() throws Exception {
        run(RENAME);
        // With no free slot the relic drops.
        assertTrue(run("give Steve DIAMOND 2240", "click Steve 1", "close Steve", "inv Steve")
                .contains(" at 0 64 0\n[Steve] §cRename canceled, your item and relic are back.\n  0: 64 DIAMOND\n  1: 2 DIAMOND_SWORD\n"));
        // Two rename relics held together are refused with a message.
        assertTrue(run("pickup Steve 0", "giverelic rename Steve 2", "pickup Steve 0", "click Steve 1").endsWith("[Steve] §cHold only one rename relic.\n"));
    }

    @Test
    void spawnerRelicPicksUpSpawnersOnly() throws Exception {
        run(SPAWNER);
        // A block that is not a spawner is refused.
        assertTrue(run("setblock 0 64 0 STONE", "rightclick Steve 0 64 0").startsWith("[Steve] §cThis relic only works on spawners."));
        // The picked-up item keeps the spawner's mob in its name and state, and the block then
        // reads as AIR.
        assertEquals("[Steve] §aYou picked up a ZOMBIE spawner.\n  0: 1 SPAWNER name=§eZOMBIE §5Spawner spawns=ZOMBIE\n  cursor: 1 AIR\nAIR\n",
                run("rightclick Steve 10 64 -20", "inv Steve", "block 10 64 -20"));
        // With no free slot the spawner drops.
        assertTrue(run("pickup Steve 0", "Steve: giverelic spawner Steve 2", "give Steve DIAMOND 2240", "setblock 10 64 -20 SPAWNER ZOMBIE",
                "rightclick Steve 10 64 -20").contains("Dropped 1 SPAWNER name=§eZOMBIE"));
    }

    @Test
    void protectedSpawnersStayUnlessMemberOrBypass() throws Exception {
        run(SPAWNER);
        // The town refuses first; once Steve is a member, the region refuses.
        String out = run("claim Town 10 -20 Alex", "rightclick Steve 10 64 -20", "claim Town 10 -20 Steve", "region 0 0 -30 20 100 -10 Alex",
                "rightclick Steve 10 64 -20", "inv Steve", "block 10 64 -20");
        // split gives one more piece than there are matches, as the text goes on after the last
        // one, so this counts the two refusals: the town's, then the region's.
        assertEquals(2, out.split("This spawner is protected").length - 1);
        // After both refusals the relic is still in slot 0 and the spawner block is still in
        // place.
        assertTrue(out.contains("  0: 1 NETHER_STAR") && out.endsWith("SPAWNER\n"));
        // Bob joins the town, but the region lists only Alex; his bypass permission for world lets
        // him through.
        assertTrue(run("join Bob superrelics.give.spawner worldguard.region.bypass.world", "Bob: giverelic spawner", "claim Town 10 -20 Bob",
                "rightclick Bob 10 64 -20").endsWith("picked up a ZOMBIE spawner.\n"));
    }
}
