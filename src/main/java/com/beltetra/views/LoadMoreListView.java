/*
 * Adds a centred, padded text footer when the list is built and removes it once setLoadingFinish
 * is called. The footer is not selectable and carries no data.
 */
package com.beltetra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that shows a loading footer until setLoadingFinish().
 */
public class LoadMoreListView extends ListView {

    private final TextView footer;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        // This runs in the constructor, before any adapter can be set on the list.
        addFooterView(footer, null, false);
    }

    public void setLoadingFinish() {
        removeFooterView(footer);
    }
}
