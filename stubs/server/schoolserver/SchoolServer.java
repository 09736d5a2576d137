/*
 * Stand-in for the school's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the calls the app makes, over a store loaded from a JSON data file. Requests change the
 * store (payments, approvals, uploads, signatures) and later requests see the change.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class SchoolServer {
    static final String MOBILE = "/eduboss/MobileInterface/";
    static final String XST = MOBILE + "XstMobileInterfaceController/";
    static final String PIC = "/pic/";

    /** One call: its parameters (query and form), body and the store it works on. */
    public interface Route {
        JsonElement answer(Call call) throws IOException;
    }

    /** A failure answered with an HTTP status and a CommonResponse body. */
    static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final java.util.Set<String> uploadTokens = new java.util.HashSet<>();
    private JsonObject data;

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        CoreRoutes.register(this);
        ContractRoutes.register(this);
        OaRoutes.register(this);
        CourseRoutes.register(this);
        ReportRoutes.register(this);
    }

    /** Starts the server on the port (0 picks a free one) over the given data. */
    public static SchoolServer start(int port, String dataJson) throws IOException {
        SchoolServer server = new SchoolServer(port);
        server.load(dataJson);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(Integer.parseInt(args[0]), new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        System.out.println("School server on " + server.url());
    }

    /** Replaces the store (and forgets tokens and uploads) with the given data. */
    public synchronized void load(String dataJson) {
        data = JsonParser.parseString(dataJson).getAsJsonObject();
        tokens.clear();
        uploadTokens.clear();
        pictures.clear();
        JsonObject files = data.has("pictures") ? data.getAsJsonObject("pictures") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : files.entrySet()) {
            pictures.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The store, for a test to read what the app changed. */
    public synchronized JsonObject data() {
        return data;
    }

    public synchronized byte[] picture(String name) {
        return pictures.get(name);
    }

    synchronized void putPicture(String name, byte[] bytes) {
        pictures.put(name, bytes);
    }

    synchronized boolean removePicture(String name) {
        return pictures.remove(name) != null;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    synchronized String issueUploadToken() {
        String token = UUID.randomUUID().toString();
        uploadTokens.add(token);
        return token;
    }

    synchronized boolean isUploadToken(String token) {
        return uploadTokens.contains(token);
    }

    synchronized JsonObject userOf(String token) {
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new Failure(401, "-1", "登录已失效，请重新登录");
        }
        return user;
    }

    /** The array under name in the store, created when absent. */
    JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Route route;
            synchronized (this) {
                route = routes.get(path);
            }
            if (route == null && path.startsWith(PIC)) {
                route = CoreRoutes.pictures(this);
            }
            if (route == null) {
                throw new Failure(404, "404", "No such call: " + path);
            }
            Call call = new Call(this, exchange);
            JsonElement answer;
            synchronized (this) {
                answer = route.answer(call);
            }
            if (call.rawReply != null) {
                send(exchange, 200, call.rawType, call.rawReply);
            } else {
                send(exchange, 200, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Failure f) {
            send(exchange, f.status, "application/json;charset=UTF-8",
                    new Gson().toJson(response(f.code, f.getMessage(), null)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A CommonResponse: resultCode "0" on success. */
    static JsonObject response(String code, String message, JsonElement body) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", code);
        r.addProperty("resultMessage", message);
        if (body != null) {
            r.add("data", body);
        }
        return r;
    }

    static JsonObject ok(JsonElement body) {
        return response("0", "成功", body);
    }

    static JsonObject ok() {
        return ok(null);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows [from, from + size) of the list. */
    static JsonArray page(List<JsonObject> rows, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** One request. */
    public static class Call {
        final SchoolServer server;
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final byte[] body;
        final String contentType;
        final com.sun.net.httpserver.Headers headers;
        byte[] rawReply;
        String rawType;

        Call(SchoolServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            contentType = String.valueOf(headers.getFirst("Content-Type"));
            body = readAll(exchange.getRequestBody());
            parse(exchange.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        /** The parameter, or null when it was not sent. */
        String param(String name) {
            return params.get(name);
        }

        /** The parameter, "" when it was not sent: both mean "any" for a filter. */
        String filter(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int intParam(String name, int fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }

        /** The user of the token parameter, or a token failure. */
        JsonObject user() {
            return server.userOf(params.get("token"));
        }

        JsonObject jsonBody() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        void replyRaw(String type, byte[] bytes) {
            rawType = type;
            rawReply = bytes;
        }
    }

    static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }
}
