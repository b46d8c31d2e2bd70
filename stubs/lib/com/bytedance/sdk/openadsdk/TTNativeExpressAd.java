package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's TTNativeExpressAd (not served): a template ad, released by destroy().
 */
public interface TTNativeExpressAd {
    void destroy();
}
