/*
 * Shows a toast of the given length, with LENGTH_SHORT as the default.
 */
package com.beltetra.views.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the ad code.
 */
public class TToast {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        // The toast is built on the application context, so it keeps no hold on the passed
        // Context.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
