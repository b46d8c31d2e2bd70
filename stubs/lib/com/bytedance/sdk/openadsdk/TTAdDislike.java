package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import java.util.List;

/**
 * Stands in for the ad SDK's TTAdDislike (not served): shows a dislike dialog, either the app's own
 * or the SDK's list of the ad's filter words, whose pick or cancel goes to the callback.
 */
public class TTAdDislike {
    private final Dialog dialog;
    private DislikeInteractionCallback callback;

    TTAdDislike(Dialog dialog) {
        this.dialog = dialog;
    }

    TTAdDislike(Activity activity, List<FilterWord> words) {
        String[] names = new String[words.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = words.get(i).getName();
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> {
                    if (callback != null) {
                        callback.onSelected(which, names[which]);
                    }
                })
                .setOnCancelListener(d -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        dialog.show();
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
