package com.beltetra.utils;

import com.beltetra.model.response.ParamsVersionInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Versions of the cached parameter groups, kept as one JSON string (group name to version) through
 * ParamsUtils.writeParams/readParams.
 */
public class ParamsVersionUtils {

    /**
     * The stored versions, sent to the server as conf; "" before the first sync.
     */
    public static String getVersionStr() {
        return ParamsUtils.readParams();
    }

    /**
     * The groups whose version on the server differs from the stored one, joined by "," for
     * conf_type; "" when none differs.
     */
    public static String getParamsStr(ParamsVersionInfo info) {
        // Gson gives null for an empty string. Before the first sync stored is empty, so every
        // server group counts as changed.
        Map<String, String> stored = new Gson().fromJson(getVersionStr(), new TypeToken<Map<String, String>>() {
        }.getType());
        if (stored == null) {
            stored = new HashMap<>();
        }
        StringBuilder sb = new StringBuilder();
        if (info.getConf() != null) {
            for (Map.Entry<String, String> e : info.getConf().entrySet()) {
                // A group only the device still stores is never listed. Example: server {a=2, b=1}
                // and stored {a=1, b=1} give "a".
                if (!e.getValue().equals(stored.get(e.getKey()))) {
                    sb.append(sb.length() == 0 ? "" : ",").append(e.getKey());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Stores the server's versions; called only after the groups were fetched and saved.
     */
    public static void setParamsVersion(ParamsVersionInfo info) {
        ParamsUtils.writeParams(new Gson().toJson(info.getConf()));
    }
}
