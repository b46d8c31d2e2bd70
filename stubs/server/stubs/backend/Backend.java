package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (not in the repo): a small working replacement that serves only the
 * paths the app calls, on 127.0.0.1, with real state (users, codes, tokens, gold, uploads) and real
 * rules. Answers come in the envelope {code, message, data}; 200 is success. Each group of paths is
 * registered by its own class ({@link #start()} lists them).
 */
public class Backend {

    /** Port of the stand-in; the app's BaseUrl points at it through the same property. */
    public static final int PORT = Integer.getInteger("beltetra.backend.port", 18080);
    public static final String URL = "http://127.0.0.1:" + PORT + "/";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static Backend instance;

    /** Users by id. A user is a JSON object of its profile fields (mobile, password, role, ...). */
    public final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    /** Tokens to user ids. */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Last code sent to each mobile; a run reads it through {@link #lastCode(String)}. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Stored uploads by path (uploads/...); served as image/jpeg at that path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private int nextId = 1;

    /** Lowest app version served; below it requests other than index/welcome answer 600. */
    public volatile String minVersion = "0";
    /** Set to a notice to answer every request with 999 and that notice. */
    public volatile String maintenance;

    /** One request, with its JSON or form fields, uploaded files and the token's user. */
    public static class Request {
        public final JsonObject body;
        public final Map<String, byte[]> files;
        public final String token;
        public final JsonObject user;

        Request(JsonObject body, Map<String, byte[]> files, String token, JsonObject user) {
            this.body = body;
            this.files = files;
            this.token = token;
            this.user = user;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The token's user, or 300 when the token is unknown or ended. */
        public JsonObject requireUser() {
            if (user == null) {
                throw new Fail(300, "登录已失效，请重新登录");
            }
            return user;
        }

        /** Checks chkValue: MD5 (upper hex) of every other field sent, sorted by key, as k=v joined by &. */
        public void checkSign() {
            String sent = str("chkValue");
            TreeMap<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("chkValue") && !e.getValue().isJsonNull()) {
                    sorted.put(e.getKey(), e.getValue().getAsString());
                }
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            if (sent == null || !sent.equals(md5(sb.toString()))) {
                throw new Fail(401, "签名错误");
            }
        }
    }

    /** A refusal: answered as the envelope's code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A route's answer sent as it is, without the envelope (the app reads getIndexGold's body as a bare list). */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** One path: returns the envelope's data (any object Gson can write, or null), or a {@link Raw} body. */
    public interface Route {
        Object handle(Request request);
    }

    /** Starts the stand-in once per process and answers the running one after that. */
    public static synchronized Backend start() {
        if (instance == null) {
            Backend backend = new Backend();
            ParamsPaths.register(backend);
            LoginPaths.register(backend);
            InvestorPaths.register(backend);
            SelfPaths.register(backend);
            HomePaths.register(backend);
            backend.listen();
            instance = backend;
        }
        return instance;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public synchronized JsonObject addUser(JsonObject fields) {
        int id = nextId++;
        fields.addProperty("id", id);
        users.put(id, fields);
        return fields;
    }

    public JsonObject findUser(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (u.has(field) && !u.get(field).isJsonNull() && value.equals(u.get(field).getAsString())) {
                return u;
            }
        }
        return null;
    }

    public String newToken(JsonObject user) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    /** Makes a six-digit code for the mobile and "sends" it: kept for {@link #lastCode} and printed. */
    public String sendCode(String mobile) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        codes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": " + code);
        return code;
    }

    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Refuses unless the code is the one last sent to the mobile. */
    public void checkCode(String mobile, String code) {
        if (code == null || mobile == null || !code.equals(codes.get(mobile))) {
            throw new Fail(402, "验证码错误");
        }
    }

    private void listen() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not listen on " + PORT, e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (files.containsKey(path)) {
            send(ex, "image/jpeg", files.get(path));
            return;
        }
        JsonObject envelope = new JsonObject();
        JsonElement reply = envelope;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = new JsonObject();
            Map<String, byte[]> parts = new TreeMap<>();
            if (type != null && type.startsWith("multipart/")) {
                Multipart.parse(raw, type, body, parts);
            } else if (raw.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("bearer ") ? auth.substring(7) : null;
            Integer uid = token == null ? null : tokens.get(token);
            Request request = new Request(body, parts, token, uid == null ? null : users.get(uid));
            Route route = routes.get(path);
            if (route == null) {
                throw new Fail(404, "没有这个接口: " + path);
            }
            if (maintenance != null) {
                throw new Fail(999, maintenance);
            }
            String version = request.str("version");
            if (version != null && !path.equals("index/welcome") && compareVersions(version, minVersion) < 0) {
                throw new Fail(600, "请更新到最新版本");
            }
            Object data = route.handle(request);
            if (data instanceof Raw) {
                reply = GSON.toJsonTree(((Raw) data).body);
            } else {
                envelope.addProperty("code", 200);
                envelope.addProperty("message", "成功");
                envelope.add("data", GSON.toJsonTree(data));
            }
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器错误");
        }
        send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Compares dotted or plain version numbers, part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
