package com.beltetra.views;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

/**
 * A Dialog that hands its key-downs to a listener once one is set; Back then no longer closes it
 * by itself.
 */
public class MyDialog extends Dialog {
    private KeyDownListener listener;

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(KeyDownListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a listener set, every key-down, Back included, is consumed here. The listener must
        // dismiss the dialog itself if it should close.
        if (listener != null) {
            listener.keyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface KeyDownListener {
        void keyDown(int keyCode, KeyEvent event);
    }
}
