/*
 * Keeps four static lists of Activity objects (a general list plus login, payment and common
 * groups) so that a whole group can be finished at once, or the process ended. Callers add an
 * activity to a group and take it out with the matching remove call, which is the only way an
 * entry leaves a list. Finishing a group does not clear its list. removeAll finishes the general,
 * payment and login lists in that order and then exits the process.
 */
package com.beltetra.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 整个应用程序退出的方法和activity的集合
 */
public class ActivityManager {
    public static List<Activity> activityList = new ArrayList<Activity>();
    public static List<Activity> LoginList = new ArrayList<Activity>();
    public static List<Activity> PayList = new ArrayList<Activity>();
    public static List<Activity> commonList = new ArrayList<Activity>();

    public static void addLoginActivity(Activity activity) {
        LoginList.add(activity);
    }

    public static void removeLoginActivity(Activity activity) {
        LoginList.remove(activity);
    }

    /**
     * Calls finish on each login activity not already finishing; the list is left unchanged, so
     * entries stay until removeLoginActivity removes them.
     */
    public static void removeAllLoginActivity() {
        for (Activity activity : LoginList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void addPayActivity(Activity activity) {
        PayList.add(activity);
    }

    public static void removePayActivity(Activity activity) {
        PayList.remove(activity);
    }

    /**
     * Same pattern for the payment group; already-finishing activities are skipped so finish is
     * not called on them again.
     */
    public static void removeAllPayActivity() {
        for (Activity activity : PayList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void addComActivity(Activity activity) {
        commonList.add(activity);
    }

    public static void removeComActivity(Activity activity) {
        commonList.remove(activity);
    }

    public static void removeAllComActivity() {
        for (Activity activity : commonList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }


    /**
     * commonList is not walked here. Any exception from the loops is printed, and the finally
     * block ends the process with status 0 whether or not one occurred, so no code after this call
     * runs.
     */
    public static void removeAll() {
        try {
            for (Activity activity : activityList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }


            for (Activity activity : PayList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }

            for (Activity activity : LoginList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }

    }
}
