/*
 * Keeps the item texts, one TextView per row in a vertical LinearLayout, and the row height
 * measured in setItems. The scroll offset divided by that height gives the selected index.
 * setOffset must come before setItems, and setItems before setSeletion, since each uses what the
 * one before set. Scroll changes update the highlight and the listener, and a delayed runnable
 * snaps the wheel to the chosen row.
 */
package com.beltetra.views.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts. offset empty rows above and below let every item reach the middle row, which
 * holds the selection; each new selection is reported while scrolling, and the wheel settles on the
 * nearest item when it stops.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int position, String text);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;
    /**
     * Scrolling to selectedIndex * itemHeight puts that item in the middle row, because offset
     * blank rows sit above it.
     */
    private final Runnable settle = () -> smoothScrollTo(0, selectedIndex * itemHeight);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Fills the wheel and sizes it to show offset * 2 + 1 rows.
     */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        // i runs from -offset to size + offset - 1, and indexes outside the list become blank
        // rows. For example, offset 2 and 3 items give 7 rows.
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(i < 0 || i >= items.size() ? "" : items.get(i));
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setPadding(0, 20, 0, 20);
            views.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView first = new TextView(getContext());
        first.setTextSize(18);
        first.setPadding(0, 20, 0, 20);
        // A fresh row with the same text size and padding is measured with unspecified specs, so
        // itemHeight is one row's height whatever the wheel's width.
        first.measure(0, 0);
        itemHeight = first.getMeasuredHeight();
        // The wheel needs layout params already, as when it comes from a layout. With offset 2,
        // the height is 5 rows.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = itemHeight * (offset * 2 + 1);
        setLayoutParams(lp);
        highlight();
    }

    /**
     * Opens the wheel at position; this is not reported as a new selection.
     */
    public void setSeletion(int position) {
        selectedIndex = position;
        highlight();
        // The jump is posted so it happens after layout. The scroll it causes maps back to the
        // same index, so no selection is reported.
        post(() -> scrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Skips the work before setItems or when there are no items, which also avoids dividing by
        // zero.
        if (itemHeight == 0 || items.isEmpty()) {
            return;
        }
        // Reposting on every change means settle runs only once the scroll has been still for 100
        // ms.
        removeCallbacks(settle);
        postDelayed(settle, 100);
        // Rounds to the nearest row and clamps to the list. For example, itemHeight 60 and t 130
        // give (130 + 30) / 60 = 2.
        int index = Math.max(0, Math.min(items.size() - 1, (t + itemHeight / 2) / itemHeight));
        if (index != selectedIndex) {
            selectedIndex = index;
            highlight();
            if (listener != null) {
                listener.onSelected(index, items.get(index));
            }
        }
    }

    private void highlight() {
        // Child selectedIndex + offset is the selected item's row, and only that row gets the dark
        // colour.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + offset ? 0xFF333333 : 0xFFBBBBBB);
        }
    }
}
