/*
 * Stand-in for the event platform's server, which can't be had: a small HTTP server on 127.0.0.1
 * that answers the endpoints the app's built modules call. It answers from the data in
 * stubs/backend/seed.json, computing each answer from the request and the stored data, and keeps
 * what the app posts so that later reads return it. Files under stubs/backend/files are served
 * under /files/. An endpoint registered under a path ending in "/" answers every path below it,
 * which it finds in the "path" field; JSON bodies are read as fields, as forms are.
 *
 * The app reaches it through the "vellaZa.base_url" system property (MyUrls), which the tests and
 * the start command set; the server listens on that address's port.
 */
package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class Backend {

    /** Answers one endpoint from the request's form fields. */
    public interface Endpoint {
        JsonObject answer(Backend backend, Map<String, String> params) throws Exception;
    }

    /** Thrown by an endpoint that sends the browser on to another address, as a web page does. */
    public static final class Redirect extends Exception {
        final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    public static final String BASE_URL = System.getProperty("vellaZa.base_url", "http://127.0.0.1:18080/");
    private static final Path HOME = Path.of(System.getProperty("vellaZa.backend.home", "stubs/backend"));
    private static Backend running;

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The stored data: the seed's tables, and what the app posted since. */
    public JsonObject data;
    /** The files the app uploaded, by the name they are served under (after files/). */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private Backend() throws IOException {
        URI base = URI.create(BASE_URL);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        LoginEndpoints.register(this);
        AgendaEndpoints.register(this);
        QaEndpoints.register(this);
        AttendeesEndpoints.register(this);
        DocumentsEndpoints.register(this);
        ExhibitorEndpoints.register(this);
        NotificationsEndpoints.register(this);
        MeetingsEndpoints.register(this);
        SocialEndpoints.register(this);
        MessagesEndpoints.register(this);
        MapsEndpoints.register(this);
        LiveEndpoints.register(this);
        reset();
        server.start();
    }

    /** Starts the server once per process, and puts back the seed data for a fresh run. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
        }
        running.reset();
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on " + BASE_URL);
        System.out.println("socket relay on " + System.getProperty("vellaZa.socket_url"));
    }

    /**
     * Puts back the seed data: seed.json, then each module's seed/*.json, whose tables add their
     * rows to the tables of the same name (and whose objects add their fields); forgets the uploads.
     */
    public synchronized void reset() throws IOException {
        data = readSeed(HOME.resolve("seed.json"));
        Path modules = HOME.resolve("seed");
        if (Files.isDirectory(modules)) {
            try (Stream<Path> files = Files.list(modules)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    merge(data, readSeed(file));
                }
            }
        }
        uploads.clear();
    }

    /** Adds a module's seed: an array's rows join the array of that name, an object's fields join the object, merged the same way. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> table : from.entrySet()) {
            JsonElement present = into.get(table.getKey());
            if (present != null && present.isJsonArray() && table.getValue().isJsonArray()) {
                present.getAsJsonArray().addAll(table.getValue().getAsJsonArray());
            } else if (present != null && present.isJsonObject() && table.getValue().isJsonObject()) {
                merge(present.getAsJsonObject(), table.getValue().getAsJsonObject());
            } else {
                into.add(table.getKey(), table.getValue());
            }
        }
    }

    private static JsonObject readSeed(Path file) throws IOException {
        String seed = Files.readString(file, StandardCharsets.UTF_8);
        return JsonParser.parseString(seed.replace("{BASE}", BASE_URL)).getAsJsonObject();
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint registered at path, or null; a module that answers part of an endpoint hands the rest to it. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of table whose field holds value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equalsIgnoreCase(value)) {
                return object;
            }
        }
        return null;
    }

    public JsonObject event() {
        return data.getAsJsonObject("event");
    }

    public static JsonObject success(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success ? "true" : "false");
        answer.addProperty("message", message);
        return answer;
    }

    /**
     * The answer of a successful login: the user's session, with the event's settings, labels and
     * home screen, and the ids of the user's groups.
     */
    public JsonObject loginAnswer(JsonObject user) {
        JsonObject session = event().deepCopy();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password")) {
                session.add(field.getKey(), field.getValue());
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonElement group : table("attendee_groups")) {
            if (group.getAsJsonObject().has("member_ids") && group.getAsJsonObject().getAsJsonArray("member_ids").contains(user.get("user_id"))) {
                groups.add(group.getAsJsonObject().get("id"));
            }
        }
        session.add("group_ids", groups);
        JsonObject answer = success(true, "");
        answer.addProperty("status", "0");
        answer.add("data", session);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        try {
            if (uploads.containsKey(path.replaceFirst("^files/", ""))) {
                send(exchange, 200, uploads.get(path.replaceFirst("^files/", "")), "application/octet-stream");
                return;
            }
            if (path.startsWith("files/")) {
                Path file = HOME.resolve(path).normalize();
                if (!file.startsWith(HOME.resolve("files")) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                } else {
                    send(exchange, 200, Files.readAllBytes(file), path.endsWith(".gif") ? "image/gif" : "image/png");
                }
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            String below = null;
            for (String prefix : endpoints.keySet()) {
                if (endpoint == null && prefix.endsWith("/") && path.startsWith(prefix)) {
                    endpoint = endpoints.get(prefix);
                    below = path.substring(prefix.length());
                }
            }
            if (endpoint == null) {
                send(exchange, 404, ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = type != null && type.startsWith("multipart/form-data") ? multipart(body, type)
                    : type != null && type.startsWith("application/json") ? json(new String(body, StandardCharsets.UTF_8))
                    : form(new String(body, StandardCharsets.UTF_8));
            if (below != null) {
                params.put("path", below);
            }
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                params.putAll(form(query));
            }
            JsonObject answer;
            synchronized (this) {
                answer = endpoint.answer(this, params);
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Redirect redirect) {
            exchange.getResponseHeaders().set("Location", redirect.location);
            send(exchange, 302, new byte[0], "text/plain");
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /**
     * The fields of a multipart/form-data body. A file is kept in uploads, served under files/ and
     * its name, and its field holds that name.
     */
    private synchronized Map<String, String> multipart(byte[] body, String type) {
        Map<String, String> params = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            byte[] content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                String stored = "uploads/" + (uploads.size() + 1) + "-" + file.group(1);
                uploads.put(stored, content);
                params.put(name.group(1), stored);
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The fields of a JSON object body; a field holding an object or array keeps its JSON text. */
    private static Map<String, String> json(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            params.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
        }
        return params;
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
