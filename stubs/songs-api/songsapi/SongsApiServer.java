/*
 * Stand-in for the songs API, which can't be reached from here: a small local server that answers
 * api=getyoutubevideolist from songs.json beside this file, one window of a category's songs by
 * start and end (1-based, inclusive), as {"result":"1","data":[...]}, with an empty data list past
 * the end. "{host}" in the data becomes this server's address, which also serves song.png as
 * every song's image.
 */
package songsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class SongsApiServer {

    private static final Path DIR = Paths.get("stubs", "songs-api");

    private final HttpServer server;

    public SongsApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/NewAPI/API.php", this::answer);
        server.createContext("/images/", exchange ->
                send(exchange, "image/png", Files.readAllBytes(DIR.resolve("song.png"))));
        server.start();
    }

    /** The address to give APIs.BASE_URL. */
    public String url() {
        return "http://" + host() + "/NewAPI/API.php";
    }

    public void stop() {
        server.stop(0);
    }

    private String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = new JsonObject();
        if (!"getyoutubevideolist".equals(params.get("api"))) {
            answer.addProperty("result", "0");
        } else {
            String json = new String(Files.readAllBytes(DIR.resolve("songs.json")), StandardCharsets.UTF_8);
            JsonObject categories = JsonParser.parseString(json.replace("{host}", host())).getAsJsonObject();
            JsonArray songs = categories.has(params.get("category"))
                    ? categories.getAsJsonArray(params.get("category")) : new JsonArray();
            int start = Integer.parseInt(params.get("start"));
            int end = Math.min(Integer.parseInt(params.get("end")), songs.size());
            JsonArray page = new JsonArray();
            for (int i = start; i <= end; i++) {
                page.add(songs.get(i - 1));
            }
            answer.addProperty("result", "1");
            answer.add("data", page);
        }
        send(exchange, "application/json; charset=utf-8",
                new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
