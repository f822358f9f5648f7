package com.seltevia.superrelics;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

/**
 * Plays console lines on the stand-in server with the built plugin, as the README's start does.
 */
class SuperRelicsTest {
    private static final PrintStream CONSOLE = System.out;
    private static final String USAGE = "[Steve] §cUsage: /giverelic <rename|spawner> [player] [amount]\n";
    private static final String[] RENAME = {"join Steve superrelics.give.rename", "Steve: giverelic rename", "give Steve DIAMOND_SWORD 2", "pickup Steve 0"};
    private static final String[] SPAWNER = {"join Steve superrelics.give.spawner", "Steve: giverelic spawner", "setblock 10 64 -20 SPAWNER ZOMBIE"};

    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    // Starts the server on the first call, then returns all it printed.
    private String run(String... lines) throws Exception {
        System.setOut(new PrintStream(out, true, UTF_8));
        if (server == null) {
            server = new StandInServer(dir, new File("target/classes"));
        }
        for (String line : lines) {
            server.run(line);
        }
        return out.toString(UTF_8);
    }

    private Path data(String name, String from, String to) throws Exception {
        Path file = dir.toPath().resolve("plugins/SuperRelics/" + name);
        Files.createDirectories(file.getParent());
        Files.writeString(file, (Files.exists(file) ? Files.readString(file) : "").replace(from, to));
        return file;
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(CONSOLE);
    }

    @Test
    void enablingWritesTheFilesAndRegistersTheRelics() throws Exception {
        String out = run();
        assertTrue(out.contains("Enabled spawner relic\nEnabled rename relic\nEnabled Successfully!"));
        assertTrue(Files.readString(data("messages.yml", "", "")).contains("reloadMessage"));
        assertTrue(Files.readString(data("config.yml", "", "")).contains("webhookURL"));
    }

    @Test
    void aDisabledRelicStaysOffAndMissingKeysAreAdded() throws Exception {
        Path config = data("config.yml", "", "EnabledRelics:\n  rename: false\n");
        String out = run("join Steve", "giverelic rename Steve", "give Steve DIAMOND", "pickup Steve 0", "click Steve 1", "inv Steve");
        assertFalse(out.contains("Enabled rename relic"));
        assertTrue(out.contains("  1: 1 NAME_TAG name=§b§lRename Relic") && out.endsWith("cursor: 1 DIAMOND\n"));
        assertTrue(Files.readString(config).contains("rename: false\n  spawnerpickup: true"));
    }

    @Test
    void giveRelicGivesToTheSenderOrANamedPlayer() throws Exception {
        String out = run("join Steve superrelics.give.spawner", "Steve: giverelic spawner", "giverelic rename Steve 3", "inv Steve");
        assertTrue(out.contains("[Steve] §aYou gave yourself a Spawner relic.\nItem given\n"));
        assertTrue(out.contains("  0: 1 NETHER_STAR name=§6§lSpawner Relic lore=[§7Right-click a spawner to pick it up.] enchants={DURABILITY=1} flags=[HIDE_ENCHANTS]\n  1: 3 NAME_TAG"));
    }

    @Test
    void giveRelicRefusesBadArguments() throws Exception {
        String out = run("join Steve superrelics.give.spawner", "Steve: giverelic spawner Alex", "Steve: giverelic rename", "Steve: giverelic spawner Steve x",
                "Steve: giverelic", "giverelic spawner Alex", "giverelic spawner", "inv Steve");
        assertTrue(out.contains("[Steve] §cAlex is not online.\n[Steve] §cYou do not have permission to do that.\n"));
        // A non-number is refused, yet one relic is given.
        assertTrue(out.contains(USAGE + "[Steve] §aYou received a Spawner relic.\n[Steve] §aGave a Spawner relic to Steve.\n"));
        assertTrue(out.contains(USAGE + "Player is offline\nplease specify a player\n  0: 1 NETHER_STAR"));
    }

    @Test
    void relicsReloadReadsTheEditedFiles() throws Exception {
        run("join Steve superrelics.give.spawner", "join Ann superrelics.admin");
        data("messages.yml", "SuperRelics reloaded.", "Read anew.");
        data("config.yml", "&6&lSpawner Relic", "Pickup");
        String out = run("Steve: relicsreload", "Ann: relicsreload", "Steve: giverelic spawner", "relicsreload", "inv Steve");
        assertTrue(out.contains("[Steve] §cYou do not have permission to do that.\n[Ann] §aRead anew.\n"));
        assertTrue(out.contains("Reloaded the config!\n  0: 1 NETHER_STAR name=Pickup"));
    }

    @Test
    void tabCompletesRelicsThenPlayers() throws Exception {
        String out = run("join Steve", "join Alex", "tab Steve giverelic ", "tab Steve giverelic sp", "tab Steve giverelic spawner A", "tab Steve giverelic spawner Alex ");
        assertTrue(out.endsWith("[rename, spawner]\n[spawner]\n[Alex]\n[]\n"));
    }

    @Test
    void relicUsesArePostedToTheWebhook() throws Exception {
        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        HttpServer hook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hook.createContext("/", exchange -> {
            posts.add(exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        hook.start();
        try {
            run(SPAWNER);
            data("config.yml", "webhookURL: ''", "webhookURL: http://127.0.0.1:" + hook.getAddress().getPort());
            data("messages.yml", "%PLAYER% picked up", "%PLAYER% \"picked\" up");
            run("relicsreload", "rightclick Steve 10 64 -20");
            assertEquals("application/json {\"content\": \"Steve \\\"picked\\\" up a spawner at X: 10 Y: 64 Z: -20 world: world\"}", posts.poll(10, TimeUnit.SECONDS));
        } finally {
            hook.stop(0);
        }
    }

    @Test
    void renameRelicRenamesOneItem() throws Exception {
        String out = run(RENAME);
        out = run("click Steve 1", "anvil Steve &bExcalibur", "inv Steve").substring(out.length());
        assertTrue(out.startsWith("[Steve] opened anvil '§aRename item' with 1 DIAMOND_SWORD"));
        assertTrue(out.endsWith("[Steve] §aRenamed your DIAMOND_SWORD to §bExcalibur§a.\n  0: 1 DIAMOND_SWORD name=§bExcalibur\n  1: 1 DIAMOND_SWORD\n  cursor: 1 AIR\n"));
    }

    @Test
    void closingTheAnvilGivesBothBack() throws Exception {
        String out = run(RENAME);
        out = run("click Steve 1", "close Steve", "close Steve", "inv Steve").substring(out.length());
        assertTrue(out.contains("[Steve] §cRename canceled, your item and relic are back.\nCould not run 'close Steve'"));
        assertTrue(out.contains("  0: 1 NAME_TAG name=§b§lRename Relic") && out.endsWith("  1: 2 DIAMOND_SWORD\n  cursor: 1 AIR\n"));
    }

    @Test
    void twoRelicsOnTheCursorRenameNothing() throws Exception {
        run(RENAME);
        String out = run("click Steve 0", "Steve: giverelic rename", "pickup Steve 0", "click Steve 1");
        assertTrue(out.endsWith("[Steve] §cHold only one rename relic.\n"));
    }

    @Test
    void spawnerRelicPicksUpTheSpawner() throws Exception {
        String out = run(SPAWNER);
        out = run("rightclick Steve 10 64 -20", "inv Steve", "block 10 64 -20").substring(out.length());
        assertEquals("[Steve] §aYou picked up a ZOMBIE spawner.\n  0: 1 SPAWNER name=§eZOMBIE §5Spawner spawns=ZOMBIE\n  cursor: 1 AIR\nAIR\n", out);
    }

    @Test
    void spawnerRelicOnlyWorksOnSpawners() throws Exception {
        String out = run(SPAWNER);
        assertTrue(run("setblock 0 64 0 STONE", "rightclick Steve 0 64 0", "inv Steve").substring(out.length())
                .startsWith("[Steve] §cThis relic only works on spawners.\n  0: 1 NETHER_STAR"));
    }

    @Test
    void protectedSpawnersStayUnlessMemberOrBypass() throws Exception {
        String out = run(SPAWNER);
        // The town refuses first; once Steve is a member, the region refuses.
        out = run("claim Town 10 -20 Alex", "rightclick Steve 10 64 -20", "claim Town 10 -20 Steve", "region 0 0 -30 20 100 -10 Alex",
                "rightclick Steve 10 64 -20", "inv Steve", "block 10 64 -20").substring(out.length());
        assertEquals(2, out.split("This spawner is protected").length - 1);
        assertTrue(out.endsWith("  0: 1 NETHER_STAR name=§6§lSpawner Relic lore=[§7Right-click a spawner to pick it up.] enchants={DURABILITY=1} flags=[HIDE_ENCHANTS]\n  cursor: 1 AIR\nSPAWNER\n"));
        out = run("join Bob superrelics.give.spawner worldguard.region.bypass.world", "Bob: giverelic spawner", "claim Town 10 -20 Bob", "rightclick Bob 10 64 -20");
        assertTrue(out.endsWith("[Bob] §aYou picked up a ZOMBIE spawner.\n"));
    }
}
