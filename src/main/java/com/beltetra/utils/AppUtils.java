package com.beltetra.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version name and code from its package info.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /**
     * The version code as a String, as the requests' version takes it.
     */
    public static String getVersionCode(Context context) {
        return String.valueOf(packageInfo(context).versionCode);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is always installed. An unchecked exception spares every
            // caller a try block.
            throw new IllegalStateException(e);
        }
    }
}
