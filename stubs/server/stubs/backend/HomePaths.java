package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in: the home screen's paths. auth/getIndexGold answers (bare) the gold bubbles;
 * auth/getGoldReward credits a bubble's draw, doubled with fb 1, unless that bubble is in its
 * cool-down; auth/getStepsReward credits a step tier's gold once a day. The user's total is kept as
 * "gold" and answered as data.gold.
 */
final class HomePaths {

    /** The bubbles: num, gold_type, name, gold_min, gold_max and exp (cool-down in seconds). */
    private static final JsonArray BUBBLES = new JsonArray();
    /** The step tiers the app claims: steps, gold. */
    private static final int[][] TIERS = {{1, 20}, {800, 93}, {1500, 115}, {2500, 128}, {4000, 180}, {6000, 200}, {10000, 220}, {20000, 250}};

    /** Last claim time of each user's bubble ("id:gold_id") and day of each user's paid tier ("id:steps"). */
    private static final Map<String, Long> claimed = new ConcurrentHashMap<>();
    private static final Map<String, LocalDate> paid = new ConcurrentHashMap<>();

    static {
        bubble("b_gold", "大金币", 20, 50, 600);
        bubble("s_gold", "小金币", 5, 20, 300);
        bubble("?_gold", "神秘金币", 1, 100, 900);
    }

    private static void bubble(String type, String name, int min, int max, int exp) {
        JsonObject bubble = new JsonObject();
        bubble.addProperty("num", BUBBLES.size() + 1);
        bubble.addProperty("gold_type", type);
        bubble.addProperty("name", name);
        bubble.addProperty("gold_min", min);
        bubble.addProperty("gold_max", max);
        bubble.addProperty("exp", exp);
        BUBBLES.add(bubble);
    }

    static void register(Backend backend) {
        backend.route("auth/getIndexGold", r -> {
            r.requireUser();
            return new Backend.Raw(BUBBLES);
        });
        backend.route("auth/getGoldReward", r -> {
            JsonObject user = r.requireUser();
            int gold = num(r, "gold");
            JsonObject bubble = null;
            for (JsonElement b : BUBBLES) {
                if (b.getAsJsonObject().get("gold_type").getAsString().equals(r.str("gold_type"))) {
                    bubble = b.getAsJsonObject();
                }
            }
            if (bubble == null || gold < bubble.get("gold_min").getAsInt() || gold > bubble.get("gold_max").getAsInt()) {
                throw new Backend.Fail(403, "金币数量不符");
            }
            String key = user.get("id") + ":" + num(r, "gold_id");
            long now = System.currentTimeMillis();
            Long last = claimed.get(key);
            if (last != null && now < last + bubble.get("exp").getAsInt() * 1000L) {
                throw new Backend.Fail(403, "别着急,金币领取冷却中。。。");
            }
            claimed.put(key, now);
            return credit(user, num(r, "fb") == 1 ? gold * 2 : gold);
        });
        backend.route("auth/getStepsReward", r -> {
            JsonObject user = r.requireUser();
            int steps = num(r, "steps");
            for (int[] tier : TIERS) {
                if (tier[0] == steps && tier[1] == num(r, "gold")) {
                    LocalDate today = LocalDate.now();
                    if (today.equals(paid.put(user.get("id") + ":" + steps, today))) {
                        throw new Backend.Fail(403, "未达到刷新要求，请继续加油哦");
                    }
                    return credit(user, tier[1]);
                }
            }
            throw new Backend.Fail(403, "步数奖励不符");
        });
    }

    private static int num(Backend.Request r, String key) {
        JsonElement e = r.body.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonObject credit(JsonObject user, int gold) {
        synchronized (user) {
            int total = (user.has("gold") ? user.get("gold").getAsInt() : 0) + gold;
            user.addProperty("gold", total);
            JsonObject data = new JsonObject();
            data.addProperty("gold", total);
            return data;
        }
    }
}
