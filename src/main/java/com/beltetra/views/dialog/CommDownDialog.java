/*
 * Builds a bottom sheet with up to three labelled choices plus a fourth row that only closes it,
 * sliding in from the bottom and dismissed by an outside touch. Constructors store the labels and
 * optional colour flags and then call builder, which inflates dialog_pic_select, fills the rows
 * and creates the Dialog. Clicks from all four rows go to onClick, which hands the tapped row's
 * current text to its matching listener and closes the sheet; the listeners are read at click
 * time, so they may be set after construction.
 */
package com.beltetra.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetra.R;

public class CommDownDialog implements View.OnClickListener {
    private Dialog dialog;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private OnFirstItemClickListener oneListener;
    private OnSecondItemClickListener twoListener;
    private OnThirdItemClickListener threeListener;
    private String name1;
    private String name2;
    private String name3;
    private LinearLayout ll2;
    /**
     * c1 and c2 act only as flags: any positive value recolours the first or third row, and the
     * four-label constructor leaves both at zero so the layout colours stay.
     */
    private int c1;
    private int c2;
    private Context context;

    public CommDownDialog(Context context, String name1, String name2, String name3) {
        this.context = context;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        builder();
    }

    public CommDownDialog(Context context, String name1, String name2, String name3, int id1, int id2) {
        this.context = context;
        this.name1 = name1;
        this.name2 = name2;
        this.name3 = name3;
        this.c1 = id1;
        this.c2 = id2;
        builder();
    }

    /**
     * Each call inflates a fresh view and a new Dialog and repoints the row fields at them; the
     * constructors run it once, and show and onClick rely on the dialog it creates.
     */
    public CommDownDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_select, null);
        ll2 = view.findViewById(R.id.ll2);
        tv1 = view.findViewById(R.id.tv1);
        tv1.setText(name1);
        tv2 = view.findViewById(R.id.tv2);
        tv2.setText(name2);
        tv3 = view.findViewById(R.id.tv3);
        tv3.setText(name3);
        if (c1 > 0) {
            tv1.setTextColor(ContextCompat.getColor(context, R.color.tx666666));
        }
        if (c2 > 0) {
            tv3.setTextColor(ContextCompat.getColor(context, R.color.txf72c4a));
        }
        tv4 = view.findViewById(R.id.tv4);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        // The second row's container is made visible only when name2 is non-empty; otherwise it
        // keeps whatever visibility the layout gives it.
        if (!name2.equals("")) {
            ll2.setVisibility(View.VISIBLE);
        }
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        // 设置Dialog布局
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_show_from_down_to_up);
        // Bottom gravity with zero offsets pins the sheet to the lower edge, matching the slide-up
        // animation set just above.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        dialogWindow.setAttributes(params);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                // A row whose listener is unset neither reports nor dismisses, so the sheet stays
                // open after that tap.
                if (oneListener != null) {
                    oneListener.one(tv1.getText().toString());
                    dialog.dismiss();
                }
                break;
            case R.id.tv2:
                if (twoListener != null) {
                    twoListener.second(tv2.getText().toString());
                    dialog.dismiss();
                }
                break;
            case R.id.tv3:
                if (threeListener != null) {
                    threeListener.three(tv3.getText().toString());
                    dialog.dismiss();
                }
                break;
            // The fourth row closes the sheet without any callback.
            case R.id.tv4:
                dialog.dismiss();
                break;
        }
    }

    public interface OnFirstItemClickListener {
        void one(String s);
    }

    public interface OnSecondItemClickListener {
        void second(String s);
    }

    public interface OnThirdItemClickListener {
        void three(String s);
    }

    public void setOnFirstItemClickListener(OnFirstItemClickListener listener) {
        this.oneListener = listener;
    }

    public void setOnSecondItemClickListener(OnSecondItemClickListener listener) {
        this.twoListener = listener;
    }

    public void setOnThirdItemClickListener(OnThirdItemClickListener listener) {
        this.threeListener = listener;
    }
}
