/*
 * Colours the status bar, shows the left title-bar button, wires it to go back, and sets the page
 * title.
 */
package com.beltetra.activity.setting.ui;

import android.view.View;
import android.widget.TextView;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;

/**
 * Feedback page opened from the settings screen: a title bar with back.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        View llLeft = findViewById(R.id.ll_left);
        // The left button starts out hidden in the layout's title bar; once shown here, a tap goes
        // through onBackPressed, like the system Back key.
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title_bar)).setText("意见反馈");
    }
}
