package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Backend stand-in: sign-in paths (auth/sendcode, auth/register, auth/login, user/resetPass).
 * A user keeps mobile, password, role, avatar_url, nick_name and every other detail sent on
 * register (sex, openid, unionid, real_name, province, the investor fields ...).
 */
final class LoginPaths {

    static void register(Backend backend) {
        backend.route("auth/sendcode", r -> {
            String mobile = r.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Backend.Fail(403, "手机号码格式不正确");
            }
            backend.sendCode(mobile);
            return new JsonObject();
        });
        // RegisterActivity sends code/password; the role and investor screens send verify/pass, signed.
        backend.route("auth/register", r -> {
            boolean signed = r.body.has("chkValue");
            if (signed) {
                r.checkSign();
            }
            String mobile = r.str("mobile");
            String code = r.str(signed ? "verify" : "code");
            String password = r.str(signed ? "pass" : "password");
            if (backend.findUser("mobile", mobile) != null) {
                throw new Backend.Fail(403, "该手机号已注册");
            }
            backend.checkCode(mobile, code);
            if (password == null || password.isEmpty()) {
                throw new Backend.Fail(403, "密码不能为空");
            }
            JsonObject user = new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getKey().matches("chkValue|verify|code|pass|cmd|version|platform|request_id")) {
                    user.add(e.getKey(), e.getValue());
                }
            }
            user.addProperty("password", password);
            user.addProperty("role", r.str("role") == null ? "" : r.str("role"));
            user.addProperty("avatar_url", r.str("headimgurl") == null ? "" : r.str("headimgurl"));
            String name = r.str("real_name");
            user.addProperty("nick_name", name == null || name.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : name);
            backend.codes.remove(mobile);
            return answer(backend, backend.addUser(user));
        });
        backend.route("auth/login", r -> {
            JsonObject user;
            if ("mobile".equals(r.str("login_type"))) {
                user = backend.findUser("mobile", r.str("mobile"));
                if (user == null) {
                    throw new Backend.Fail(403, "该手机号未注册");
                }
                backend.checkCode(r.str("mobile"), r.str("code"));
                backend.codes.remove(r.str("mobile"));
            } else if ("weixin".equals(r.str("login_type"))) {
                String openid = r.str("openid"), unionid = r.str("unionid");
                if (openid == null) {
                    throw new Backend.Fail(403, "微信授权失败");
                }
                user = unionid == null ? null : backend.findUser("unionid", unionid);
                if (user == null) {
                    user = backend.findUser("openid", openid);
                }
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("openid", openid);
                    user.addProperty("unionid", unionid);
                    user.addProperty("role", "");
                    user.addProperty("nick_name", r.str("nickname"));
                    user.addProperty("avatar_url", r.str("headimgurl"));
                    backend.addUser(user);
                }
            } else {
                throw new Backend.Fail(403, "不支持的登录方式");
            }
            return answer(backend, user);
        });
        backend.route("user/resetPass", r -> {
            r.checkSign();
            String mobile = r.str("mobile");
            JsonObject user = backend.findUser("mobile", mobile);
            if (user == null) {
                throw new Backend.Fail(403, "该手机号未注册");
            }
            backend.checkCode(mobile, r.str("verify"));
            if (r.str("pass") == null || r.str("pass").isEmpty()) {
                throw new Backend.Fail(403, "密码不能为空");
            }
            user.addProperty("password", r.str("pass"));
            backend.codes.remove(mobile);
            return new JsonObject();
        });
    }

    /** The LoginInfo shape: a new token and the user without its password. */
    private static JsonObject answer(Backend backend, JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        JsonObject data = new JsonObject();
        data.addProperty("access_token", backend.newToken(user));
        data.add("user", shown);
        return data;
    }
}
