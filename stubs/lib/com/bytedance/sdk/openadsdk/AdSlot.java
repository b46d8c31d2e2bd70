package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's AdSlot (com.bytedance.sdk.openadsdk, not served): what one ad request
 * asks for. The stand-in TTAdNative builds its plain ads from the code id, image size, count and
 * reward; deep links, user id, media extra and orientation are accepted and not used.
 */
public class AdSlot {
    public static final int TYPE_INTERACTION_AD = 2;

    String codeId;
    int width;
    int height;
    int adCount = 1;
    String rewardName;
    int rewardAmount;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
