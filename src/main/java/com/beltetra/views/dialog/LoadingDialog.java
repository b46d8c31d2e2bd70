/*
 * Wraps a translucent, untitled dialog showing the loading layout. setText changes its line, while
 * showDialog and closeDialog only show and dismiss it.
 */
package com.beltetra.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.beltetra.R;

/**
 * Centred spinner with a line of text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private TextView tvText;

    public LoadingDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setContentView(R.layout.dialog_loading);
        // Touches outside the dialog do not close it; the Back key is not blocked here.
        setCanceledOnTouchOutside(false);
        // The lookup must come after setContentView, when the view exists.
        tvText = findViewById(R.id.tv_loading);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void showDialog() {
        show();
    }

    public void closeDialog() {
        dismiss();
    }
}
