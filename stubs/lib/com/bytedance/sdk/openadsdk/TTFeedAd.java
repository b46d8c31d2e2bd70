package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stands in for the ad SDK's TTFeedAd (not served): a feed ad. The stand-in's ads open landing
 * pages and download no app, so there is no download to control or report.
 */
public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public DownloadStatusController getDownloadStatusController() {
        return null;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
