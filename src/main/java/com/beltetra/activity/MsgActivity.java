/*
 * Shows the system messages screen: initView sets the layout, and initData colours the status bar,
 * then makes the back area visible and fills in the title.
 */
package com.beltetra.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;

/**
 * 系统消息
 */
public class MsgActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;

    @Override
    public void initView() {
        setContentView(R.layout.activity_msg);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        initBar();
    }

    private void initBar() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText("系统消息");
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        // ll_right is wired for clicks too, but it fails this check, so tapping it does nothing.
        if (view.getId() == R.id.ll_left) {
            onBackPressed();
        }
    }
}
