package com.beltetra.inter;

/**
 * Told that a gold bubble was claimed: the bubble's id and its cool-down in seconds.
 */
public interface OnOpreateListener {

    /**
     * Called once per claimed bubble with its id and its cool-down in seconds.
     */
    void OnOpreate(int id, long time);
}
