package com.beltetra;

import com.beltetra.base.BaseActivity;

/**
 * The home screen: its layout holds HomePageFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
    }
}
