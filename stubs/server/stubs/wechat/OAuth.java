package stubs.wechat;

import com.beltetra.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.Https;

/**
 * Stand-in for WeChat's OAuth API (https://api.weixin.qq.com/sns/), served by {@link Https}; the JVM's
 * hosts file points the name here. sns/oauth2/access_token takes, once, a code that {@link WeChatApp}
 * issued, from the registered app (its appid and secret), and gives a token; sns/userinfo answers the
 * signed-in account's profile only for a token it gave. Refusals come as {errcode, errmsg}.
 */
public final class OAuth {

    /** The account signed in on the stand-in WeChat app. */
    public static final String OPENID = "o-beltetra-0001", UNIONID = "u-wechat-0001", NICKNAME = "微信用户",
            HEADIMGURL = "http://127.0.0.1/wechat/head.png";

    /** A run names a path here (/sns/oauth2/access_token or /sns/userinfo) to have it refused, as WeChat refuses an expired code or token. */
    public static volatile String refuse;

    private static final Set<String> codes = ConcurrentHashMap.newKeySet();
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    static void start() {
        Https.route("/sns/", ex -> {
            Map<String, String> q = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int i = pair.indexOf('=');
                q.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
            }
            JsonObject out = new JsonObject();
            String path = ex.getRequestURI().getPath();
            // Codes and tokens here never lapse, unlike WeChat, where a code lasts a few minutes
            // and a token lasts expires_in seconds.
            if (path.equals("/sns/oauth2/access_token") && !path.equals(refuse) && WXEntryActivity.APP_ID.equals(q.get("appid"))
                    && WXEntryActivity.App_Secret.equals(q.get("secret")) && codes.remove(q.getOrDefault("code", ""))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                out.addProperty("access_token", token);
                out.addProperty("expires_in", 7200);
                out.addProperty("refresh_token", UUID.randomUUID().toString());
                out.addProperty("openid", OPENID);
                out.addProperty("scope", "snsapi_userinfo");
                out.addProperty("unionid", UNIONID);
            } else if (path.equals("/sns/userinfo") && !path.equals(refuse) && tokens.contains(q.getOrDefault("access_token", ""))
                    && OPENID.equals(q.get("openid"))) {
                // WeChat's userinfo also gives sex, province, city, country and privilege; this
                // stub answers only these four fields.
                out.addProperty("openid", OPENID);
                out.addProperty("nickname", NICKNAME);
                out.addProperty("headimgurl", HEADIMGURL);
                out.addProperty("unionid", UNIONID);
            } else {
                out.addProperty("errcode", 40029);
                out.addProperty("errmsg", "invalid code or token");
            }
            send(ex, out.toString());
        });
    }

    /** A new one-time code for the signed-in account. */
    static String issue() {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.add(code);
        return code;
    }

    private static void send(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
