/*
 * Shows a plain dialog listing the names of the given filter words. When a row is tapped, it
 * closes and passes the matching FilterWord to the listener set with setOnDislikeItemClick, if one
 * is set.
 */
package com.beltetra.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltetra.R;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dislike dialog for a feed ad: lists the ad's filter words; a pick closes it and goes to
 * the listener.
 */
public class DislikeDialog extends Dialog {

    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        setContentView(R.layout.dialog_dislike);
        // Names are added in the same order as words, so a row's position indexes words directly.
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView list = findViewById(R.id.dislike_list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the listener runs, so a tap with no listener set
            // still closes it.
            dismiss();
            if (onDislikeItemClick != null) {
                onDislikeItemClick.onItemClick(words.get(position));
            }
        });
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
