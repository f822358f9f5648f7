package com.seltevia.superrelics.utils;

import com.seltevia.superrelics.SuperRelics;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Reports relic uses to the Discord webhook set as webhookURL in config.yml.
 */
public class discordWebhook {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    public static void send(String message) {
        // Read at each send, so /relicsreload changes it. Empty reports nothing.
        String url = SuperRelics.instance().getConfig().getString("webhookURL");
        if (url == null || url.isEmpty()) {
            return;
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json")
                .header("User-Agent", "SuperRelics")
                .POST(HttpRequest.BodyPublishers.ofString("{\"content\": \"" + escape(message) + "\"}"))
                .build();
        // Sent off the main thread, so a slow webhook does not hold up the server.
        new Thread(() -> {
            try {
                int code = CLIENT.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
                if (code >= 300) {
                    System.out.println("Discord webhook answered " + code);
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    // JSON string escaping: quotes, backslashes and control characters.
    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < ' ') {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }
}
