package com.beltetra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetra.base.App;

/**
 * Values kept in the app's preferences file: a Boolean value or default is stored as a boolean,
 * anything else as a String.
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "beltetra";

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Call it only with a Boolean or a String. Any other type fails this cast.
            editor.putString(key, (String) object);
        }
        // apply writes in the background, but a read right after already sees the new value.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultObject);
        }
        return sp().getString(key, (String) defaultObject);
    }
}
