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

    /** The bubbles: gold_type, name, gold_min, gold_max, exp (cool-down in seconds). */
    static final Object[][] BUBBLES = {
            {"b_gold", "大金币", 20, 50, 600}, {"s_gold", "小金币", 5, 20, 300}, {"?_gold", "神秘金币", 1, 100, 900}};
    /** The step tiers the app claims: steps, gold. */
    static final int[][] TIERS = {{1, 20}, {800, 93}, {1500, 115}, {2500, 128}, {4000, 180}, {6000, 200}, {10000, 220}, {20000, 250}};

    /** Last claim time of each user's bubble ("id:gold_id") and day of each user's paid tier ("id:steps"). */
    private static final Map<String, Long> claimed = new ConcurrentHashMap<>();
    private static final Map<String, LocalDate> paid = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        backend.route("auth/getIndexGold", r -> {
            r.requireUser();
            JsonArray list = new JsonArray();
            for (int i = 0; i < BUBBLES.length; i++) {
                JsonObject bubble = new JsonObject();
                bubble.addProperty("num", i + 1);
                bubble.addProperty("gold_type", (String) BUBBLES[i][0]);
                bubble.addProperty("name", (String) BUBBLES[i][1]);
                bubble.addProperty("gold_min", (Integer) BUBBLES[i][2]);
                bubble.addProperty("gold_max", (Integer) BUBBLES[i][3]);
                bubble.addProperty("exp", (Integer) BUBBLES[i][4]);
                list.add(bubble);
            }
            return new Backend.Raw(list);
        });
        backend.route("auth/getGoldReward", r -> {
            JsonObject user = r.requireUser();
            int gold = num(r, "gold");
            Object[] bubble = null;
            for (Object[] b : BUBBLES) {
                if (b[0].equals(r.str("gold_type"))) {
                    bubble = b;
                }
            }
            if (bubble == null || gold < (Integer) bubble[2] || gold > (Integer) bubble[3]) {
                throw new Backend.Fail(403, "金币数量不符");
            }
            String key = user.get("id") + ":" + num(r, "gold_id");
            long now = System.currentTimeMillis();
            Long last = claimed.get(key);
            if (last != null && now < last + (Integer) bubble[4] * 1000L) {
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
