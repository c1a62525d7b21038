// Stand-in for the app's PHP backend (app.php?c=<Controller>&a=<action>): a small HTTP/HTTPS server on
// 127.0.0.1 ports 80 and 443 with in-memory state seeded from the JSON files of seed/. Each controller is a
// class of this package and each action a static method of it taking a Request; answers are {"code","msg","data"}.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static boolean started;
    /** The API calls (c&a) that came over plain http, where anyone on the way reads the session and the form. */
    public static final List<String> cleartext = new ArrayList<>();

    /** Starts the server once per JVM (a second class loader of the same JVM finds the ports taken and leaves it). */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException e) {
            return;
        }
        Db.load(Paths.get(System.getProperty("server.seed", "stubs/server/seed")));
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("server.keystore", "target/server.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/") || path.startsWith("/img/")) {
                byte[] file = Db.image(path);
                send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
                return;
            }
            Request request = Request.parse(exchange);
            if (!(exchange instanceof HttpsExchange)) {
                synchronized (cleartext) {
                    cleartext.add(request.query("c") + "&" + request.query("a"));
                }
            }
            Object answer = dispatch(request);
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object dispatch(Request request) throws Exception {
        String c = request.query("c");
        String a = request.query("a");
        Method method;
        try {
            method = Class.forName("server." + c).getDeclaredMethod(a, Request.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return fail(404, "接口不存在");
        }
        try {
            synchronized (Db.class) {
                return method.invoke(null, request);
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Fail) {
                return fail(((Fail) e.getCause()).code, e.getCause().getMessage());
            }
            throw e;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        answer.add("data", GSON.toJsonTree(data));
        return answer;
    }

    static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", null);
        return answer;
    }

    /** Thrown by an action to answer with an error code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on 127.0.0.1:80 and :443");
    }
}
