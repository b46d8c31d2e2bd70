package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stands in for the ad SDK's TTAdManager (not served): makes the ad loader. The stand-in needs no
 * permission, so there is nothing to request.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
