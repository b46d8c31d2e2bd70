/*
 * Resets a forgotten password using an SMS verification code. btn_code checks the phone number
 * format and requests a code; on success it starts the 59-second CountTimer on btnCode, shows the
 * reminder row and copies the number into tvRegister, and the timer's finish hides the reminder
 * again. btn_change_pwd checks that phone, code and password are filled and that the password
 * passes StringUtils.password, then sends a user_resetpassr request. On success it sets result
 * code 9 and closes the screen.
 */
package com.beltetra.activity;

import android.view.View;
import android.widget.Button;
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
import com.beltetra.model.request.login.ResetPwdInfo;
import com.beltetra.utils.CountTimer;
import com.beltetra.utils.StringUtils;
import com.beltetra.views.NoCopyEditText;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.ll_yz_reminder)
    LinearLayout llYzReminder;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_code)
    Button btnCode;
    @Bind(R.id.et_password)
    NoCopyEditText etPassword;

    /**
     * Created in initData and cancelled in onDestroy; getCode starts it only after a code request
     * succeeds.
     */
    private CountTimer timer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        tvTitleBar.setText("找回密码");
        llLeft.setVisibility(View.VISIBLE);
        // Runs for 59 × 1000 = 59000 ms, ticking every 1000 ms, and is handed btnCode to drive.
        timer = new CountTimer(59 * 1000, 1000, btnCode);
        timer.setOnFinishListener(() -> llYzReminder.setVisibility(View.INVISIBLE));
    }

    @OnClick({R.id.ll_left, R.id.btn_change_pwd, R.id.btn_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.btn_change_pwd://立即修改
                change();
                break;
            case R.id.btn_code://获取验证码
                getYzCode();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void change() {
        // The empty checks compare the raw text to "", so each field needs at least one character;
        // only getYzCode checks the phone number format.
        if (etTel.getText().toString().equals("")) {
            showToast("手机号不能为空");
            return;
        }
        if (etCode.getText().toString().equals("")) {
            showToast("验证码不能为空");
            return;
        }
        if (etPassword.getText().toString().equals("")) {
            showToast("密码不能为空");
            return;
        }
        if (!StringUtils.password(etPassword.getText().toString().trim())) {
            showToast("密码格式不对");
            return;
        }
        ResetPwdInfo info = new ResetPwdInfo();
        info.setCmd("user_resetpassr");
        info.setVersion(App.getVersion());
        info.setMobile(etTel.getText().toString());
        info.setPass(etPassword.getText().toString());
        info.setVerify(etCode.getText().toString());
        info.setChkValue(info.getNewValue());
        App.getAPI().resetPwd(info)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Object>(this, "重置中...") {
                    @Override
                    public void onSuccess(Object response) {
                        showToast("重置成功");
                        // This is the only result this screen sets, so a caller sees 9 only after
                        // a successful reset.
                        setResult(9);
                        finish();
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getYzCode() {
        // The number must pass isMobileNO before any code request is sent.
        if (!StringUtils.isMobileNO(etTel.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        GetCode code = new GetCode();
        code.setMobile(etTel.getText().toString());
        getCode(code);
    }

    /**
     * 获取验证码
     */
    private void getCode(GetCode code) {
        App.getAPI().getCode(code)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<Object>(this, "获取中...") {
                    @Override
                    public void onSuccess(Object response) {
                        // Countdown and reminder start only once onSuccess runs for the code
                        // request.
                        timer.start();
                        llYzReminder.setVisibility(View.VISIBLE);
                        tvRegister.setText(etTel.getText());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from continuing to update btnCode after the screen is
        // gone.
        timer.cancel();
    }
}
