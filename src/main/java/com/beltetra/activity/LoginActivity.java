/*
 * Runs the phone-and-SMS-code sign-in screen, with a WeChat authorization option and links to
 * registration, password recovery and the two policy pages. initView reads the launch extras,
 * builds the countdown timer and collects the device identifiers, and initData prefills the last
 * phone number saved after a successful login. Every clickable view funnels into onViewClicked,
 * which dispatches by id. getYzCode and login check the fields, send a request through App.getAPI,
 * and on success either start the resend countdown or store the session in App and finish with
 * RESULT_OK. Back navigation goes through onBackPressed, so a forced re-login can return to
 * MainActivity.
 */
package com.beltetra.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.activity.setting.AgreementActivity;
import com.beltetra.activity.setting.PolicyActivity;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.Callback;
import com.beltetra.model.request.login.GetCode;
import com.beltetra.model.request.login.LoginRequestInfo;
import com.beltetra.model.response.LoginInfo;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.CountTimer;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.utils.StringUtils;
import com.beltetra.utils.ToastUtil;
import com.beltetra.utils.WorksSizeCheckUtil;
import com.beltetra.views.NoCopyEditText;
import com.beltetra.wxapi.WXEntryActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_password)
    NoCopyEditText etPassword;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_zm)
    TextView tvZm;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;
    @Bind(R.id.btn_login)
    Button btn_Login;
    @Bind(R.id.ll_edit_code)
    LinearLayout llEditCode;
    @Bind(R.id.ll_edit_password)
    LinearLayout llEditPassword;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;

    private int status = 1; // 验证码登录1
    private String id;
    private int detailStyle;
    /**
     * Set from the reLogin extra; when true, leaving this screen clears the saved role and opens
     * MainActivity instead of simply closing.
     */
    private boolean reLogin;
    /**
     * Countdown tied to tvGetCode; it is started only after the server accepts a code request and
     * is cancelled in onDestroy.
     */
    private CountTimer timer;
    private String android_id;
    /**
     * Sent with both requests; it stays null when READ_PHONE_STATE is not granted, and falls back
     * to ANDROID_ID when the device returns no IMEI.
     */
    private String imei;
    /**
     * Trimmed code text captured by checkInput and read by login when it builds the request, so
     * checkInput has to run first.
     */
    private String codes;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        // Paired with removeLoginActivity in onDestroy.
        ActivityManager.addLoginActivity(this);
        reLogin = getIntent().getBooleanExtra("reLogin", false);
        detailStyle = getIntent().getIntExtra("detailStyle", 0);
        id = getIntent().getStringExtra("id");
        // 59000 ms total with a 1000 ms interval gives 59 one-second ticks; tvGetCode is the view
        // handed to the timer.
        timer = new CountTimer(59000, 1000, tvGetCode);
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //设置输入框监听事件
        new WorksSizeCheckUtil().SetMonitorEditText(btn_Login, etTel, etCode);

        //获取手机状态信息
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is read only when the runtime permission is granted; otherwise getDeviceId is
        // skipped and imei remains null for both requests.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = manager.getDeviceId();
            // 无法获取IMEI时使用ANDROID_ID
            if (imei == null) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        llLeft.setVisibility(View.VISIBLE);
        tvTitleBar.setText("");
        // Replaces the timer built in initView; onDestroy cancels whichever instance is current.
        timer = new CountTimer(59000, 1000, tvGetCode);
        String phone = (String) SharedPreferencesUtils.getParam("phone", "");
        // login's onSuccess stores this key, so it is empty until a sign-in on this device has
        // succeeded.
        if (phone != null && !phone.equals("")) {
            etTel.setText(phone);
            requestForce(phone);

        }
    }

    @OnClick({R.id.ll_left, R.id.tv_register, R.id.tv_zm, R.id.tv_forget, R.id.tv_agreement, R.id.tv_get_code, R.id.ll_wx_login, R.id.tv_privacy, R.id.tv_yzm, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_register:  //注册
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Request code 109; onActivityResult switches on resultCode only, so this code
                // does not change what happens on return.
                startActivityForResult(intent, 109);
                break;
            case R.id.tv_forget:    //去找回密码
                goAndBack(ForgetPwdActivity.class, new Intent(), 102);

                break;
            case R.id.tv_agreement: //服务协议
                go(AgreementActivity.class, new Intent());
                break;
            case R.id.tv_privacy:   //隐私协议
                go(PolicyActivity.class, new Intent());
                break;
            case R.id.tv_get_code:  //获取验证码
                getYzCode();
                break;
            case R.id.btn_login:    //验证码登录
                login();
                break;
            case R.id.tv_yzm:       //切换验证码登录
                yzmLogin();
                break;
            case R.id.ll_wx_login: //微信登录
                wxLogin();
                break;
        }
    }

    /**
     * 切换到验证码登录
     */
    private void yzmLogin() {
        // Focus moves to the code field only when a phone number is already typed; otherwise it
        // stays where it is.
        if (!etTel.getText().toString().equals("")) {
            etCode.requestFocus();
        }
        status = 1;
        tvTitleBar.setText("验证码登录");
        // Shows the code row and the register and tv_zm links, and hides the password row, the
        // forget link and this switch link, leaving the layout in code-login mode.
        llEditCode.setVisibility(View.VISIBLE);
        llEditPassword.setVisibility(View.GONE);
        tvRegister.setVisibility(View.VISIBLE);
        tvZm.setVisibility(View.VISIBLE);
        tvForget.setVisibility(View.GONE);
        tvYzm.setVisibility(View.GONE);
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Without the WeChat client installed, the user gets a toast and no authorization request
        // is sent.
        if (!App.mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }
        // Clears WXEntryActivity's static isBinding flag before the request, because the
        // authorization result is delivered to WXEntryActivity rather than back to this screen.
        WXEntryActivity.isBinding = false;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests an authorization that covers the user's profile; WeChat returns
        // state unchanged with the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        App.mWxApi.sendReq(req);
    }

    /**
     * 已保存手机号时聚焦密码输入框
     */
    private void requestForce(String phone) {
        // A null or empty phone leaves focus unchanged.
        if (phone != null) {
            if (!phone.equals("")) {
                etPassword.requestFocus();
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getYzCode() {
        // The number is checked before the request is built, so an invalid number never reaches
        // the API.
        if (!StringUtils.isMobileNO(etTel.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        GetCode getCode = new GetCode();
        getCode.setMobile(etTel.getText().toString());
        // imei may be null here (see the field), while android_id always comes from
        // Settings.Secure.
        getCode.setImei(imei);
        getCode.setAndroid_id(android_id);
        getCode(getCode);
    }

    /**
     * 获取验证码
     */
    private void getCode(GetCode getCode) {
        App.getAPI().getCode(getCode)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Callback>(LoginActivity.this, "获取中..") {
                    @Override
                    public void onSuccess(Callback response) {
                        showToast("验证码已发送,请注意查收。");
                        // The countdown starts only after a successful response, so a failed
                        // request does not start it.
                        timer.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs MyObserver's own error handling before this screen
                        // shows its toast.
                        super.onError(e);
                        ToastUtil.showToast("请使用上次注册的手机号");
                    }
                });
    }

    /**
     * 登录
     */
    private void login() {
        // checkInput fills codes and shows a toast on empty input, which stops the login.
        if (!checkInput()) {
            return;
        }
        LoginRequestInfo info = new LoginRequestInfo();
        info.setMobile(etTel.getText().toString());
        info.setImei(imei);
        info.setAndroid_id(android_id);
        info.setCode(codes);
        // The request reuses the phone, the device identifiers and the code gathered above, with
        // login_type fixed to mobile.
        info.setLogin_type("mobile");
        App.getAPI().login(info)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<LoginInfo>(LoginActivity.this, "登录中..") {
                    @Override
                    public void onSuccess(LoginInfo response) {
                        // Saving the phone here is what lets initData prefill it next time.
                        SharedPreferencesUtils.setParam("phone", etTel.getText().toString());
                        App.saveLogin(true);
                        App.getHeadImgUrl();
                        App.saveToken(response.getAccess_token());
                        App.saveRole(response.getUser().getRole());
                        App.saveHeadImg(response.getUser().getAvatar_url());
                        App.saveUserName(response.getUser().getNick_name());
                        // Announces the new session to receivers registered for the self_center
                        // action; LocalBroadcastManager delivers it only within this app's
                        // process.
                        Intent intent = new Intent("self_center");
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        // RESULT_OK lets a caller that started this screen for a result continue
                        // after sign-in.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast("请使用上次注册的手机号登录");
                    }
                });
    }

    /**
     * 校验手机号和验证码
     */
    private boolean checkInput() {
        // Both values are trimmed, so input of only spaces counts as empty; for example "  " trims
        // to "" and shows the empty-phone toast.
        String phone = etTel.getText().toString().trim();
        codes = etCode.getText().toString().trim();
        // The phone is checked before the code, so when both are empty only the phone toast
        // appears.
        if (phone.equals("")) {
            showToast("手机号为空");
            return false;
        }
        if (codes.equals("")) {
            showToast("验证码为空");
            return false;
        }
        if (!codes.equals("") && phone.equals("")) {

        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvGetCode after the activity is gone.
        timer.cancel();
        ActivityManager.removeLoginActivity(this);
    }

    @Override
    public void onBackPressed() {
        // On a forced re-login the saved role is cleared and MainActivity is started before this
        // screen finishes; otherwise back only finishes.
        if (reLogin) {
            App.saveRole("");
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through onBackPressed, so the reLogin handling also
        // applies to the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so any child screen that returns 6 switches
        // to code login and any that returns 9 clears the password field.
        switch (resultCode) {
            case 6:
                yzmLogin();
                break;
            case 9:
                etPassword.getText().clear();
                break;
        }
    }
}
