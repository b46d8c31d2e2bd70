package com.bytedance.sdk.openadsdk;

/**
 * Stands in for the ad SDK's FilterWord (not served): one reason a user may give for disliking an ad.
 */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
