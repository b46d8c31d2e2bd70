/*
 * Registration screen: the user enters a phone number, an SMS code and a password, asks the server
 * for a code, then submits all three together with device identifiers. initView sets the layout
 * and adds the screen to ActivityManager's login group. initData sets the title, reads ANDROID_ID
 * and, if phone-state permission is granted, the device id, and creates the 59-second resend
 * timer. onDestroy cancels the timer and removes the screen from the group again. Every click goes
 * through onViewClicked, which dispatches by view id. checkInput both validates the form and
 * stores the trimmed code in codes, which goRegister then sends.
 */
package com.beltetra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.beltetra.R;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.Callback;
import com.beltetra.model.RegisterInfo;
import com.beltetra.model.request.login.GetCode;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.CountTimer;
import com.beltetra.utils.StringUtils;
import com.beltetra.views.NoCopyEditText;
import com.beltetra.wxapi.WXEntryActivity;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {

    /**
     * These view fields are filled by RegisterActivity$$ViewBinder.bind and set back to null by
     * its unbind.
     */
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_password)
    NoCopyEditText etPassword;
    /**
     * Read in initData and sent with both the code request and the registration.
     */
    private String android_id;
    /**
     * Started only after the server accepts a code request. It is created in initData and
     * cancelled in onDestroy.
     */
    private CountTimer timer;
    /**
     * Stays null when READ_PHONE_STATE is not granted. When the permission is granted but the
     * telephony id is null, it falls back to ANDROID_ID.
     */
    private String imei;
    /**
     * Trimmed SMS code, rewritten by every checkInput call and read by goRegister.
     */
    private String codes;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        // Added to the login-screen group here and removed in onDestroy, so the two must stay
        // paired.
        ActivityManager.addLoginActivity(this);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        llLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText("注册账号");
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Counts 59000 ms in 1000 ms steps, tied to the get-code view.
        timer = new CountTimer(59000, 1000, tvGetCode);
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, so the permission is checked first. Without the
        // permission imei remains null.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = mTelephonyMgr.getDeviceId();
            if (imei == null) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
    }

    /**
     * 控件的点击事件
     *
     * @param view
     */
    @OnClick({R.id.ll_left, R.id.tv_get_code, R.id.tv_agreement, R.id.tv_code_login, R.id.tv_login, R.id.ll_wx_login, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // The back arrow in the title bar behaves like the system back key.
                onBackPressed();
                break;
            case R.id.tv_get_code:
                getYzCode();
                break;
            case R.id.btn_register:
                //注册
                goRegister();
                break;
            case R.id.tv_code_login:
                //验证码登录
                setResult(6);
                finish();
                break;
            case R.id.tv_login:
                //去登陆页面
                setResult(7);
                finish();
                break;
            case R.id.ll_wx_login:
                //微信登录
                wxLogin();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getYzCode() {
        String phone = etTel.getText().toString();
        // checkInput() checks the format again, on the trimmed number that it sends.
        if (!StringUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        // The mobile sent here is the untrimmed field text, read again from etTel.
        GetCode getCode = new GetCode();
        getCode.setMobile(etTel.getText().toString());
        getCode.setImei(imei);
        getCode.setAndroid_id(android_id);
        getCode(getCode);
    }

    /**
     * 网络请求
     */
    private void getCode(GetCode getCode) {
        checkInput();
        // ioToMain runs the request off the main thread and delivers the result back on it.
        // MyObserver is given the loading text to show.
        App.getAPI().getCode(getCode)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Callback>(this, "获取中..") {
                    @Override
                    public void onSuccess(Callback callback) {
                        showToast("验证码已发送,请注意查收。");
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the timer idle.
                        timer.start();
                    }
                });
    }

    /**
     * 注册
     */
    private void goRegister() {
        // checkInput() also loads codes, so it must run before setCode below.
        if (!checkInput()) {
            return;
        }
        RegisterInfo registerInfo = new RegisterInfo();
        // Trimmed the same way as in checkInput(), so the value sent is the value that was checked.
        registerInfo.setPassword(etPassword.getText().toString().trim());
        registerInfo.setMobile(etTel.getText().toString().trim());
        registerInfo.setImei(imei);
        registerInfo.setAndroid_id(android_id);
        registerInfo.setCode(codes);
        App.getAPI().registers(registerInfo)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Callback>(this, "注册中..") {
                    @Override
                    public void onSuccess(Callback callback) {
                        showToast("注册成功");
                        // On success the user goes to LoginActivity and this screen finishes, so
                        // back does not return to the filled form.
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * 注册参数判断
     */
    private boolean checkInput() {
        // Checks stop at the first failure, in this order: phone empty, phone format, code empty,
        // password empty, password format. For example, a valid phone with an empty code shows the
        // code toast and never looks at the password.
        String phone = etTel.getText().toString().trim();
        // Assigned before any check, so even a call that fails overwrites the stored code.
        codes = etCode.getText().toString().trim();
        String psd = etPassword.getText().toString().trim();
        if (phone.equals("")) {
            showToast("手机号为空");
            return false;
        }
        if (!StringUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号码");
            return false;
        }
        if (codes.equals("")) {
            showToast("验证码为空");
            return false;
        }
        if (psd.equals("")) {
            showToast("密码为空");
            return false;
        }
        if (!StringUtils.password(psd)) {
            showToast("密码格式不对");
            return false;
        }
        return true;
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Without the WeChat app installed, no request is sent and the user only gets a toast.
        if (!App.mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
        } else {
            // Reset before the request is sent, so WXEntryActivity reads false for this request.
            WXEntryActivity.isBinding = false;
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for permission to read the user's profile.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            // The authorization result comes back later through WXEntryActivity, not to this
            // activity.
            App.mWxApi.sendReq(req);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it no longer updates tvGetCode after the screen is gone.
        timer.cancel();
        ActivityManager.removeLoginActivity(this);
    }
}
