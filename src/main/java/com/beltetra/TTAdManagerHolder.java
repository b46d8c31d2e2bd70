package com.beltetra;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the ad SDK's manager for the screens.
 */
public class TTAdManagerHolder {

    /**
     * One manager for the whole process, made when the class loads.
     */
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager get() {
        return manager;
    }
}
