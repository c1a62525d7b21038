// Part of the backend stand-in (see Backend.java): one request's query, form fields and uploaded files.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Request {
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    final List<byte[]> files = new ArrayList<>();
    /** The uploaded files by their form field name. */
    final Map<String, byte[]> namedFiles = new HashMap<>();

    static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        decode(exchange.getRequestURI().getRawQuery(), request.query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            request.multipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            decode(new String(body, StandardCharsets.ISO_8859_1), request.params);
        }
        return request;
    }

    private static void decode(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart body into form fields and files. */
    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            if (head.contains("filename=\"")) {
                files.add(value.getBytes(StandardCharsets.ISO_8859_1));
                namedFiles.put(name, files.get(files.size() - 1));
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    String query(String name) {
        return query.get(name);
    }

    /** A form field (or query parameter), null when absent. */
    String param(String name) {
        String value = params.get(name);
        return value != null ? value : query.get(name);
    }

    String param(String name, String def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : value;
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A field that must be present, else the action fails with the given message. */
    String require(String name, String msg) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Backend.Fail(1, msg);
        }
        return value.trim();
    }

    /** The signed-in user of the request's token; code 105 "用户不存在" when there is none. */
    JsonObject user() {
        JsonObject user = Db.userByToken(param("token"));
        if (user == null) {
            throw new Backend.Fail(105, "用户不存在");
        }
        return user;
    }
}
