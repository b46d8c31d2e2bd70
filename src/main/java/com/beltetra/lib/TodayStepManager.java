/*
 * Starts TodayStepService as a started service, so it runs apart from any screen.
 */
package com.beltetra.lib;

import android.app.Application;
import android.content.Intent;

/**
 * Starts the step counting.
 */
public class TodayStepManager {

    public static void startTodayStepService(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
