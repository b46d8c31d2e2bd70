package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * Backend stand-in, profile part: user/get answers the token's user as the app's SelfInfo;
 * user/update stores the fields sent; upload/comUpload stores the picture ("img") under the relative
 * URL answered in data.url and keeps that URL as the user's field named by img_local; auth/logout
 * ends the token.
 */
final class SelfPaths {

    /** Province names by id, from 2 (the app's province list). */
    static final String[] PROVINCES = ("北京市,天津市,河北省,山西省,内蒙古,辽宁省,吉林省,黑龙江省,上海市,江苏省,浙江省,"
            + "安徽省,福建省,江西省,山东省,河南省,湖北省,湖南省,广东省,广西,海南省,重庆市,四川省,贵州省,云南省,西藏,陕西省,"
            + "甘肃省,青海省,宁夏,新疆,台湾").split(",");

    static void register(Backend backend) {
        backend.route("user/get", r -> {
            r.checkSign();
            JsonObject u = r.requireUser();
            String province = str(u, "province");
            int p = province.matches("\\d+") ? Integer.parseInt(province) - 2 : -1;
            JsonObject info = new JsonObject();
            info.addProperty("head_url", u.has("head_url") ? str(u, "head_url") : str(u, "avatar_url"));
            info.addProperty("province", province);
            info.addProperty("province_cn", p >= 0 && p < PROVINCES.length ? PROVINCES[p] : "");
            info.addProperty("city", str(u, "city"));
            info.addProperty("sex", u.has("sex") ? str(u, "sex") : "0");
            info.addProperty("real_name", str(u, "real_name"));
            info.addProperty("mobile", str(u, "mobile"));
            info.addProperty("bind_wechat_status", str(u, "openid").isEmpty() ? 1 : 2);
            return info;
        });
        backend.route("user/update", r -> {
            r.checkSign();
            JsonObject u = r.requireUser();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getKey().matches("chkValue|token|cmd|version|platform|request_id")) {
                    u.add(e.getKey(), e.getValue());
                }
            }
            return new JsonObject();
        });
        backend.route("upload/comUpload", r -> {
            r.checkSign();
            JsonObject u = r.requireUser();
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) {
                throw new Backend.Fail(400, "请选择图片");
            }
            String url = "uploads/" + u.get("id").getAsInt() + "_" + r.str("img_local") + "_" + System.nanoTime() + ".jpg";
            backend.files.put(url, img);
            u.addProperty(r.str("img_local"), url);
            return Collections.singletonMap("url", url);
        });
        backend.route("auth/logout", r -> {
            r.requireUser();
            backend.tokens.remove(r.token);
            return new JsonObject();
        });
    }

    private static String str(JsonObject u, String key) {
        JsonElement e = u.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
