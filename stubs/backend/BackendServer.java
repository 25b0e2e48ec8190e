// Stand-in for the vendor's ad-config backend and the iqiyi city lookup, which can't be reached from
// here: one small HTTP server answering from data.json beside this file. Not the real services.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * GET /ad/m4399Config/getAdConfig?gameId=N answers the stored config of game N (the base config
 * with the game's own values over it); GET /cityjson answers the city of the asking address, or of
 * the ip parameter when given. start() points the JVM's http proxy at the server, so the code's
 * http hosts reach it with their URLs unchanged.
 */
public class BackendServer {
    private static HttpServer server;

    public static synchronized void start() throws Exception {
        final JSONObject data = new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad/m4399Config/getAdConfig", exchange -> {
            String gameId = param(exchange, "gameId");
            JSONObject answer = new JSONObject();
            try {
                JSONObject game = data.getJSONObject("games").optJSONObject(String.valueOf(gameId));
                if (game == null) {
                    answer.put("code", 1).put("msg", "unknown game " + gameId);
                } else {
                    JSONObject config = new JSONObject(data.getJSONObject("base").toString());
                    for (Iterator<String> keys = game.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        config.put(key, game.get(key));
                    }
                    answer.put("code", 0).put("msg", "ok").put("data", config.put("gameId", Integer.parseInt(gameId)));
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
            send(exchange, answer.toString());
        });
        server.createContext("/cityjson", exchange -> {
            String ip = param(exchange, "ip");
            if (ip == null || ip.isEmpty()) {
                ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            }
            JSONObject city = new JSONObject();
            try {
                city.putOpt("city", data.getJSONObject("cities").optString(ip, null));
                send(exchange, new JSONObject().put("data", city).toString());
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public static synchronized void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
