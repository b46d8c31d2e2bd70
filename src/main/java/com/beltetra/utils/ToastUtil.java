package com.beltetra.utils;

import android.widget.Toast;

import com.beltetra.base.App;

/**
 * Short toast from the application context; call it on the main thread.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        // The application context lets the toast outlive the screen that showed it.
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
