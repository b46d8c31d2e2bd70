package com.beltetra.views.dialog.time;

import android.app.Dialog;
import android.content.Context;

import com.beltetra.R;

/**
 * The consent dialog of the first launch: service terms, privacy policy, disagree and agree.
 */
public class DialogShow extends Dialog {

    public DialogShow(Context context) {
        super(context, R.style.Translucent_NoTitle);
        // Only the layout is set here. Back and outside touches keep Dialog's default behaviour.
        setContentView(R.layout.dialog_show);
    }
}
