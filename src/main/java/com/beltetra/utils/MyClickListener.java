/*
 * Debounces clicks: onClick forwards to the subclass's myClick only when more than 500 ms have
 * passed since the last forwarded click, and it drops taps inside that window.
 */
package com.beltetra.utils;

import android.view.View;

/**
 * 解决点击事件重复执行问题
 */
public abstract class MyClickListener implements View.OnClickListener {
    private long lastTime;
    private long currentTime;

    @Override
    public void onClick(View v) {
        currentTime = System.currentTimeMillis();
        if ((currentTime - lastTime) > 500) {
            lastTime = currentTime;
            myClick(v);
        }
    }

    public abstract void myClick(View v);
}
