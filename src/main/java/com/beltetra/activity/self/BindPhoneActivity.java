/*
 * Collects a phone number and requests an SMS code for it. The code request and the countdown work
 * the same way as in the WeChat sign-up screen. Clicks on the back area call `onBackPressed`, and
 * clicks on the get-code text validate the number and call the API. The 59-second countdown is
 * created in `initData`, started only when the request succeeds and cancelled in `onDestroy`.
 */
package com.beltetra.activity.self;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beltetra.R;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.request.login.GetCode;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.CountTimer;
import com.beltetra.utils.StringUtils;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.ll_edit_code)
    LinearLayout llEditCode;
    private CountTimer timer;
    private int status = 1;

    @Override
    public void initView() {
        setContentView(R.layout.bind_phone);
    }

    @Override
    public void initData() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText("绑定手机号码");
        // 59 000 ms in 1 000 ms ticks. The timer must exist before any click, since `getCode`'s
        // success callback and `onDestroy` both use it.
        timer = new CountTimer(59000, 1000, tvGetCode);
    }

    @OnClick({R.id.tv_get_code, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_get_code:
                getYzCode();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getYzCode() {
        // An invalid number ends the method after a toast, so no request is sent.
        if (!StringUtils.isMobileNO(etTel.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        GetCode code = new GetCode();
        code.setMobile(etTel.getText().toString());
        getCode(code);
    }

    private void getCode(GetCode code) {
        // MyObserver gets the activity and the "获取中.." text. Only `onSuccess` starts the
        // countdown.
        App.getAPI().getCode(code).compose(RxSchedulersHelper.ioToMain()).subscribe(new MyObserver<Object>(BindPhoneActivity.this, "获取中..") {
            @Override
            public void onSuccess(Object o) {
                timer.start();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown that may still be running so it stops updating tvGetCode.
        timer.cancel();
        ActivityManager.removeLoginActivity(this);
    }
}
