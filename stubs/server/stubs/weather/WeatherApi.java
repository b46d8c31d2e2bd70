package stubs.weather;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HeWeather S6 API (not reachable here): a small working replacement on the host and
 * port of the SDK's setting {@code heweather.api} (ApiConfig.baseUrl), serving the readings it keeps per
 * place on the paths the SDK's requesters call. Requests are checked as the service documents its
 * signature (username, t, sign; MD5 then Base64 over the sorted k=v pairs plus the user's key), and each
 * answer is {"HeWeather6":[{status, ...}]} with the service's statuses: "invalid key" (no or unknown
 * user), "sign error", "unknown location", "no data for this location". A location is a place name or
 * "latitude,longitude" as the SDK sends it (the nearest place within half a degree). Starting it also
 * starts the licence server stand-in ({@link Licences}).
 */
public class WeatherApi {

    public static final URI URL = URI.create(System.getProperty("heweather.api", "http://127.0.0.1:18090/s6/"));

    /** The reading sections that each path serves, as the service names them. */
    private static final Map<String, String[]> PATHS = new HashMap<>();

    static {
        PATHS.put("air/now", new String[]{"air_now_city"});
        PATHS.put("air/forecast", new String[]{"air_forecast"});
        PATHS.put("air/hourly", new String[]{"air_hourly"});
        PATHS.put("air", new String[]{"air_now_city", "air_forecast", "air_hourly"});
        PATHS.put("alarm", new String[]{"alarm"});
    }

    private static WeatherApi instance;

    /** Each user's key, by user id (the username parameter). */
    public final Map<String, String> keys = new ConcurrentHashMap<>();
    /** Places by lower-case name. */
    public final Map<String, Place> places = new ConcurrentHashMap<>();

    /** A place and its readings: sections air_now_city, air_forecast, air_hourly, alarm (each optional). */
    public static class Place {
        public final String name;
        public final double lat;
        public final double lon;
        public final JsonObject readings;

        Place(String name, double lat, double lon, JsonObject readings) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            this.readings = readings;
        }
    }

    public static synchronized WeatherApi start() {
        if (instance == null) {
            WeatherApi api = new WeatherApi();
            api.listen();
            Licences.start();
            instance = api;
        }
        return instance;
    }

    /** Keeps (or replaces) a place with its readings, given as a JSON object of sections. */
    public Place place(String name, double lat, double lon, String readings) {
        Place p = new Place(name, lat, lon, JsonParser.parseString(readings).getAsJsonObject());
        places.put(name.toLowerCase(), p);
        return p;
    }

    private void listen() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(URL.getHost()), URL.getPort()), 0);
            server.createContext(URL.getPath(), this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "weather-api");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("weather stand-in could not listen on " + URL, e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(URL.getPath().length());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (!PATHS.containsKey(path) && !path.equals("alarm/all")) {
            send(ex, 404, "{}");
            return;
        }
        JsonObject item = new JsonObject();
        String status = checkSign(query);
        if (status == null && path.equals("alarm/all")) {
            JsonArray all = new JsonArray();
            for (Place p : places.values()) {
                if (p.readings.has("alarm")) {
                    for (JsonElement a : p.readings.getAsJsonArray("alarm")) {
                        JsonObject one = a.getAsJsonObject().deepCopy();
                        one.addProperty("location", p.name);
                        all.add(one);
                    }
                }
            }
            item.add("alarm_list", all);
            status = "ok";
        } else if (status == null) {
            Place p = find(query.get("location"));
            status = p == null ? "unknown location" : "no data for this location";
            for (String section : p == null ? new String[0] : PATHS.get(path)) {
                if (p.readings.has(section)) {
                    item.add(section, p.readings.get(section));
                    status = "ok";
                }
            }
        }
        item.addProperty("status", status);
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(item);
        answer.add("HeWeather6", list);
        send(ex, 200, new Gson().toJson(answer));
    }

    /** Null when the request is signed by a known user with that user's key, else the service's status. */
    private String checkSign(Map<String, String> query) {
        String key = query.get("username") == null ? null : keys.get(query.get("username"));
        if (key == null) {
            return "invalid key";
        }
        return sign(query, key).equals(query.get("sign")) ? null : "sign error";
    }

    /** The service's signature: sorted non-empty k=v pairs but sign and key, joined by &, plus the key; MD5, Base64. */
    public static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty() && !e.getKey().equals("sign") && !e.getKey().equals("key")) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((sb + key).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(md5);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The service also takes a city ID or an IP address as the location; this stub finds only a
     * kept place name or a coordinate pair.
     */
    private Place find(String location) {
        if (location == null) {
            return null;
        }
        Place p = places.get(location.toLowerCase());
        String[] ll = location.split(",");
        if (p != null || ll.length != 2) {
            return p;
        }
        try {
            double lat = Double.parseDouble(ll[0]), lon = Double.parseDouble(ll[1]);
            Place near = null;
            double best = 0.5;
            for (Place q : places.values()) {
                double d = Math.hypot(q.lat - lat, q.lon - lon);
                if (d <= best) {
                    near = q;
                    best = d;
                }
            }
            return near;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
