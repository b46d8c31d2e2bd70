package com.gyf.barlibrary;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stands in for ImmersionBar (com.gyf.barlibrary, not served): only what the app calls. with()
 * takes the activity, statusBarColor() the colour resource, and init() colours the status bar.
 */
public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getResources().getColor(colorRes, null);
        return this;
    }

    public void init() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusBarColor);
    }
}
