/*
 * Wraps android.util.Log at the error and info levels and writes only while isDebug is true; the
 * one-argument forms use a fixed tag.
 */
package com.beltetra.utils;

import android.util.Log;

public class LogUtil {

    /**
     * A boxed Boolean, unboxed in each check.
     */
    private static Boolean isDebug = true;

    public static void e(String msg) {
        if (isDebug) {
            Log.e("mxg", msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i("mxg", msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
}
