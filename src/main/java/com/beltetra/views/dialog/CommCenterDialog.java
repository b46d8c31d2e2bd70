/*
 * Shows a caller-supplied view in a MyDialog styled Translucent_NoTitle and centred on screen.
 * Each constructor sets the content, the outside-touch rule and a key callback, then calls builder
 * to centre the window; show, isShowing and hide then act on that one dialog. Key events reach
 * whatever keyDownListener the field holds when each event arrives, so setListener may be called
 * before or after show.
 */
package com.beltetra.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beltetra.R;
import com.beltetra.views.MyDialog;

public class CommCenterDialog {
    private MyDialog dialog;
    private keyDownListener listener;

    public CommCenterDialog(Context context, View view) {
        dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Key events are forwarded to the listener given to setListener, as in the
        // three-argument constructor.
        dialog.setListener((keyCode, event) -> {
            // While no listener is set, key events are not forwarded anywhere from here.
            if (listener!=null){
                listener.keyDown(keyCode,event);
            }
        });
        builder();
    }

    public CommCenterDialog(Context context, View view, boolean cancle) {
        dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        // With cancle true a touch outside the window dismisses it; the two-argument constructor
        // always passes false.
        dialog.setCanceledOnTouchOutside(cancle);
        dialog.setListener((keyCode, event) -> {
            if (listener!=null){
                listener.keyDown(keyCode,event);
            }
        });
        builder();
    }

    /**
     * Puts the window at the centre with no x or y offset, and returns this so calls can be
     * chained.
     */
    public CommCenterDialog builder() {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        dialogWindow.setAttributes(params);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    public void hide() {
        // hide does nothing when the dialog is not currently showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public void setListener(keyDownListener listener){
        this.listener=listener;
    }
    public interface keyDownListener{
        void keyDown(int keyCode,KeyEvent event);
    }
}
