/*
 * Shows the service agreement page. initView sets its layout, and initData colours the status bar,
 * shows the back container and sets the title ("Service agreement"). onViewClicked goes back when
 * the back container is tapped.
 */
package com.beltetra.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;

    @Override
    public void initView() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        llLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText("服务协议");
    }

    /**
     * Only the back container is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }
}
