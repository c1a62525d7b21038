// Part of the backend stand-in (see Backend.java): the in-memory state, loaded from the files of seed/.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Db {
    private static final Map<String, List<JsonObject>> tables = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    /** The last SMS code sent to each phone. */
    static final Map<String, String> smsCodes = new HashMap<>();

    /** Loads every *.json file of the seed folder; each maps table names to their rows. */
    static void load(Path seed) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(seed, "*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> table : root.entrySet()) {
                        List<JsonObject> rows = table(table.getKey());
                        for (JsonElement row : table.getValue().getAsJsonArray()) {
                            rows.add(row.getAsJsonObject());
                        }
                    }
                }
            }
        }
    }

    /** The rows of a table, as a live list. */
    static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value, or null. */
    static JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    static int nextId(String table) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, row.get("id").getAsInt());
        }
        return max + 1;
    }

    static JsonObject userByToken(String token) {
        JsonObject session = token == null ? null : find("sessions", "token", token);
        return session == null ? null : find("users", "id", session.get("uid").getAsString());
    }

    /** Opens a new session for the user and gives its token. */
    static String newSession(JsonObject user) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("uid", user.get("id").getAsInt());
        table("sessions").add(session);
        return session.get("token").getAsString();
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    static String saveUpload(byte[] data) {
        String name = UUID.randomUUID() + ".png";
        uploads.put(name, data);
        return "http://shop.example/uploads/" + name;
    }

    /** An uploaded file (/uploads/...) or a seed picture (/img/..., a file of stubs/server/img). */
    static byte[] image(String path) throws IOException {
        if (path.startsWith("/uploads/")) {
            return uploads.get(path.substring("/uploads/".length()));
        }
        Path file = Paths.get("stubs/server/img", Paths.get(path).getFileName().toString());
        return Files.exists(file) ? Files.readAllBytes(file) : null;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> list, int page, int per) {
        int from = Math.max(0, (page - 1) * per);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + per)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The server's log: standard output and the file named by -Dserver.log. */
    static void log(String line) {
        System.out.println("[backend] " + line);
        try (FileWriter out = new FileWriter(System.getProperty("server.log", "target/server.log"), true)) {
            out.write(line + "\n");
        } catch (IOException e) {
            System.out.println("[backend] cannot write the log: " + e);
        }
    }
}
