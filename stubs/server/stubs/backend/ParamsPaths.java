package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, splash part: index/welcome answers the parameter group versions and the app's
 * update information; index/getConf answers the groups named in conf_type. A test changes a group
 * with {@link #put}, the newest app with {@link #latest} and its update channel with {@link #updateType}.
 */
public final class ParamsPaths {

    /** Parameter groups by name: version and items ({id, pid, name}). */
    public static final Map<String, String> versions = new ConcurrentHashMap<>();
    public static final Map<String, JsonArray> groups = new ConcurrentHashMap<>();
    /** Newest app version name; a lower version in a request gets update = 1 and its notes. */
    public static volatile String latest = "1.0.0";
    public static volatile String[] notes = {};
    /** update_type in the welcome answer: 1 sends an update to dw_url, any other value to the market. */
    public static volatile int updateType = 1;

    static {
        put("base_url", "1", Backend.URL);
        put("area", "1", "人工智能", "医疗健康", "企业服务", "消费升级");
        put("stage", "1", "天使轮", "A轮", "B轮", "C轮及以后");
        put("city", "1", "北京", "上海", "深圳", "杭州");
        put("position", "1", "创始人", "合伙人", "投资经理", "分析师");
    }

    /** Sets a group's version and items (ids from 1 in order). */
    public static void put(String group, String version, String... names) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i + 1));
            item.addProperty("pid", "0");
            item.addProperty("name", names[i]);
            items.add(item);
        }
        groups.put(group, items);
        versions.put(group, version);
    }

    static void register(Backend backend) {
        backend.route("index/welcome", r -> {
            r.checkSign();
            boolean older = Backend.compareVersions(r.str("version"), latest) < 0;
            JsonObject data = new JsonObject();
            data.add("conf", Backend.GSON.toJsonTree(new TreeMap<>(versions)));
            data.addProperty("update", older ? 1 : 0);
            data.addProperty("update_type", updateType);
            data.addProperty("dw_url", Backend.URL + "download/beltetra.apk");
            data.addProperty("customer_tel", "400-800-1234");
            data.add("ver_info", Backend.GSON.toJsonTree(older ? Arrays.asList(notes) : Arrays.asList()));
            data.addProperty("ver_app", latest);
            data.addProperty("version", latest);
            data.addProperty("size", "12.6M");
            data.addProperty("update_date", "2020-06-01");
            return data;
        });
        backend.route("index/getConf", r -> {
            r.checkSign();
            JsonObject data = new JsonObject();
            for (String group : String.valueOf(r.str("conf_type")).split(",")) {
                if (groups.containsKey(group)) {
                    data.add(group, groups.get(group));
                }
            }
            return data;
        });
    }
}
