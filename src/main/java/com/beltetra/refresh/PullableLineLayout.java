/*
 * Implements Pullable with both canPullDown and canPullUp returning false, so any caller that asks
 * this LinearLayout about pulling gets a refusal in both directions.
 */
package com.beltetra.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullableLineLayout extends LinearLayout implements Pullable {
    public PullableLineLayout(Context context) {
        super(context);
    }

    public PullableLineLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableLineLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        // Constant result: no scroll position or child state is consulted.
        return false;
    }

    @Override
    public boolean canPullUp() {
        // Also constant, so neither direction is ever offered.
        return false;
    }

}
