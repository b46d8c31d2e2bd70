package com.beltetra.utils;

import android.content.Context;

/**
 * Boolean flags in the app's preferences file; a flag never written reads false.
 */
public class SpUtils {

    public static boolean getBoolean(Context context, String key) {
        // The false default selects the boolean read. A key once stored as a String throws
        // ClassCastException here.
        return (Boolean) SharedPreferencesUtils.getParam(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferencesUtils.setParam(key, value);
    }
}
