/*
 * Runs a countdown on a TextView. Each tick makes the view unclickable, greys it out and shows the
 * whole seconds left. The finish callback makes it clickable again with resend text and restored
 * styling, then notifies the optional onFinishListener. The timer is started through the
 * CountDownTimer start method.
 */
package com.beltetra.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.beltetra.R;

/**
 * 计时器
 */
public class CountTimer extends CountDownTimer {
    private TextView tvGetCode;

    public CountTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tvGetCode = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvGetCode.setClickable(false);
        tvGetCode.setBackgroundResource(R.drawable.yzm2);
        tvGetCode.setTextColor(Color.parseColor("#999999"));
        // Integer division truncates, so 59999 ms left shows "59 s".
        tvGetCode.setText((millisUntilFinished / 1000) + " s");
    }

    @Override
    public void onFinish() {
        tvGetCode.setClickable(true);
        tvGetCode.setText("重新发送");
        tvGetCode.setBackgroundResource(R.drawable.yzm);
        tvGetCode.setTextColor(Color.parseColor("#f72c4a"));
        // The listener is optional and fires only after the view has been reset.
        if (null != onFinishListener) {
            onFinishListener.over();
        }
    }

    public interface onFinishListener {
        void over();
    }

    public onFinishListener onFinishListener;

    public void setOnFinishListener(onFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
