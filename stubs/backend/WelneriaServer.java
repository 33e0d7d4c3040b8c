/*
 * Stand-in for the Welneria back end (https://api.welneria.com/), which can't be had here. It
 * serves the two calls of WelneriaAPI on loopback from a data file of members, their passwords and
 * their joined active challenges, read anew on each request:
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.WelneriaServer -Dexec.args="PORT [DATA FILE]"
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WelneriaServer {
    private final Path dataFile;
    // Which member each token given out at sign-in belongs to.
    private final Map<String, String> memberOfToken = new ConcurrentHashMap<>();

    private WelneriaServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/welneria-data.json"));
        System.out.println("Welneria back-end stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Listens on loopback; port 0 takes a free one. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        WelneriaServer backEnd = new WelneriaServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rest/signin", backEnd::signIn);
        server.createContext("/rest/get_member_joined_active_challenges", backEnd::activeChallenges);
        server.start();
        return server;
    }

    /** Form fields login and password; a match gets a fresh token. */
    private void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream body = exchange.getRequestBody()) {
            for (String pair : new String(body.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
            }
        }
        JsonObject member = findMember("login", form.get("login"));
        JsonObject answer = new JsonObject();
        boolean success = member != null && member.get("password").getAsString().equals(form.get("password"));
        answer.addProperty("success", success);
        if (success) {
            String token = UUID.randomUUID().toString();
            memberOfToken.put(token, member.get("member_id").getAsString());
            answer.addProperty("token", token);
            answer.addProperty("user_name", member.get("user_name").getAsString());
            answer.add("member_id", member.get("member_id"));
        }
        send(exchange, 200, answer);
    }

    /** The X-TOKEN header names the member; an unknown or empty token is refused. */
    private void activeChallenges(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().close();
        String token = exchange.getRequestHeaders().getFirst("X-TOKEN");
        JsonObject answer = new JsonObject();
        String memberId = token == null ? null : memberOfToken.get(token);
        if (memberId == null) {
            answer.addProperty("success", false);
            answer.addProperty("error", "unknown token");
            send(exchange, 401, answer);
            return;
        }
        answer.addProperty("success", true);
        answer.add("challenges", findMember("member_id", memberId).get("challenges"));
        send(exchange, 200, answer);
    }

    private JsonObject findMember(String key, String value) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            for (JsonElement member : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("members")) {
                if (member.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return member.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
