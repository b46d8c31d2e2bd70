/*
 * Shows the company introduction page. The layout is set in initView, and initData sets the status
 * bar colour, shows the back container and sets the title ("Company introduction"). Tapping the
 * back container goes back.
 */
package com.beltetra.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beltetra.R;
import com.beltetra.base.BaseActivity;

public class CompanyIntroActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    /**
     * Bound, but not read or written anywhere in this class.
     */
    @Bind(R.id.tv_intro)
    TextView tvIntro;

    @Override
    public void initView() {
        setContentView(R.layout.activity_company_introduce);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        llLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText("公司介绍");
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }
}
