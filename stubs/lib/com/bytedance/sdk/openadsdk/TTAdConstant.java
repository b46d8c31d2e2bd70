package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's TTAdConstant (not served): the interaction types and the scene.
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int INTERACTION_TYPE_DIAL = 5;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
