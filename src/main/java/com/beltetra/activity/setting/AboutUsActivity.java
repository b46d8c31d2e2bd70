/*
 * Shows the about page. initView sets the layout, and initData colours the status bar, reveals the
 * back container and sets the title ("About us"). onViewClicked routes clicks from the back
 * container and three rows: it either goes back or opens the policy, agreement or company
 * introduction screen.
 */
package com.beltetra.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;


    @Override
    public void initView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        llLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText("关于我们");
    }

    /**
     * Each listed id needs a case below. The switch has no default, so a listed id without a case
     * does nothing.
     */
    @OnClick({R.id.ll_left, R.id.ll_about_policy, R.id.ll_us, R.id.ll_about_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_about_policy:
                go(PolicyActivity.class, new Intent());
                break;
            case R.id.ll_about_agreement:
                go(AgreementActivity.class, new Intent());
                break;
            case R.id.ll_us:
                go(CompanyIntroActivity.class, new Intent());
                break;
        }
    }
}
