/*
 * Signs a parameter map with a shared key. The map is copied into a TreeMap, so the caller's map
 * is left alone and the keys come out in ascending order. The result is always 24 Base64
 * characters, because an MD5 digest is 16 bytes. NO_WRAP keeps line breaks out of it.
 */
package interfaces.heweather.com.interfacesmodule.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 和风天气数字签名：去掉空值和 sign、key 参数，其余按参数名字典序升序以 k=v 用 & 连接，
 * 末尾接上 key，UTF-8 取 MD5，再 Base64
 */
public class SignUtils {

    public static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        // A null key makes the TreeMap copy throw NullPointerException. Example: {b=2, a=1, c=""}
        // with key K hashes the string "a=1&b=2K".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (TextUtils.isEmpty(e.getValue()) || "sign".equals(e.getKey()) || "key".equals(e.getKey())) {
                continue;
            }
            // The & goes before every pair but the first. If every entry is skipped, only the key
            // is hashed.
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(key);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(md5, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
