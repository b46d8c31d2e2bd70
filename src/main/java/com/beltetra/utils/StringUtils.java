package com.beltetra.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * String rules and formats shared by the screens and the request models.
 */
public class StringUtils {

    /**
     * 手机号: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码: 6 to 16 letters or digits.
     */
    public static boolean password(String password) {
        return password != null && password.matches("[a-zA-Z0-9]{6,16}");
    }

    /**
     * Puts the base image address before a relative path; a full http(s) address or null is
     * returned as it is.
     */
    public static String getUrl(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return ParamsUtils.getBaseImgUrl() + path;
    }

    /**
     * The map sorted by key as k=v pairs joined by &; null values are left out. This is the text
     * that chkValue signs.
     */
    public static String getSortParams(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by String order, which is case-sensitive. Example: {b=2, a=1,
        // c=null} gives "a=1&b=2". Keys must not be null, or the TreeMap copy throws.
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (e.getValue() != null) {
                sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    public static String getFormatStr(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }

    /**
     * Splits str at separator; an empty str gives an empty list.
     */
    public static List<String> getFormatList(String str, String separator) {
        List<String> list = new ArrayList<>();
        // Only "" counts as empty; a null str throws here. split takes a regex, so a "|" separator
        // must be escaped, and trailing empty pieces are dropped: "a,b," gives [a, b].
        if (!str.equals("")) {
            list.addAll(Arrays.asList(str.split(separator)));
        }
        return list;
    }
}
