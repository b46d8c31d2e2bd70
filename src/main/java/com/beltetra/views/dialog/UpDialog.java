/*
 * Shows a caller-supplied view in a centred MyDialog with the Translucent_NoTitle style, with the
 * same structure and behaviour as CommCenterDialog. Each constructor sets the content, the
 * outside-touch rule and the key callback, then builder centres the window; key events reach the
 * keyDownListener held when each event arrives.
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

public class UpDialog {
    private MyDialog dialog;
    private keyDownListener listener;

    public UpDialog(Context context, View view) {
        dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Both constructors forward key events to the listener given to setListener.
        dialog.setListener((keyCode, event) -> {
            // While no listener is set, nothing is forwarded.
            if (listener!=null){
                listener.keyDown(keyCode,event);
            }
        });
        builder();
    }

    public UpDialog(Context context, View view, boolean cancle) {
        dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        // With cancle true a touch outside closes the dialog; the two-argument form always
        // disallows it.
        dialog.setCanceledOnTouchOutside(cancle);
        dialog.setListener((keyCode, event) -> {
            if (listener!=null){
                listener.keyDown(keyCode,event);
            }
        });
        builder();
    }

    /**
     * Centres the window with zero offsets and returns this for chaining.
     */
    public UpDialog builder() {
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

    /**
     * hide only dismisses a dialog that is currently showing.
     */
    public void hide() {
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
