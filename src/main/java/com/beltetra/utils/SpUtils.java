package com.beltetra.utils;

import android.content.Context;

/**
 * Boolean flags in the app's preferences file; a flag never written reads false.
 */
public class SpUtils {

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(SharedPreferencesUtils.FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SharedPreferencesUtils.FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
