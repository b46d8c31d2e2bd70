/*
 * Finishes sign-up for a user who arrives with WeChat profile data: it shows their avatar and
 * nickname, then collects a phone number, an SMS code and a password. Asking for a code validates
 * the number, calls the API and starts a countdown on the get-code text only when the call
 * succeeds. The login button validates the form and hands it, with the WeChat identity, to
 * SelectRoleActivity. `initView` must run before `initData`, which reads `wxUserInfo`. The
 * activity registers with ActivityManager's login list on creation and removes itself when
 * destroyed.
 */
package com.beltetra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltetra.R;
import com.beltetra.SelectRoleActivity;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.WxUserInfo;
import com.beltetra.model.request.login.GetCode;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.CountTimer;
import com.beltetra.utils.StringUtils;
import com.beltetra.views.NoCopyEditText;
import com.beltetra.views.RoundImageView;

public class WxLoginActivity extends BaseActivity {

    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_password)
    NoCopyEditText etPassword;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.iv_wx_img)
    RoundImageView ivImg;
    @Bind(R.id.tv_wx_name)
    TextView tvName;
    /**
     * Created in `initData` and used both by the code request and by `onDestroy`, so both depend
     * on `initData` having run.
     */
    private CountTimer timer;
    private WxUserInfo wxUserInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_wx_login);
        // The launching intent must carry a WxUserInfo under "wxUserInfo", because `initData` and
        // `register` dereference it without a null check.
        wxUserInfo = (WxUserInfo) getIntent().getSerializableExtra("wxUserInfo");
        ActivityManager.addLoginActivity(this);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        tvTitleBar.setText("微信注册");
        llLeft.setVisibility(View.VISIBLE);
        Glide.with(this).load(wxUserInfo.getHeadimgurl()).into(ivImg);
        tvName.setText(wxUserInfo.getNickname());
        // The countdown lasts 59 000 ms and ticks every 1 000 ms, so it spans 59 seconds. It is
        // built once here and started only after a successful code request.
        timer = new CountTimer(59000, 1000, tvGetCode);
    }


    @OnClick({R.id.btn_login, R.id.ll_left, R.id.tv_get_code, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view, so one handler serves every view the binder
        // wired to it.
        switch (view.getId()) {
            case R.id.btn_login:
                register();
                break;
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
        // The format check runs on the untrimmed text. The same raw text is then sent as the
        // mobile number.
        if (!StringUtils.isMobileNO(etTel.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        GetCode code = new GetCode();
        code.setMobile(etTel.getText().toString());
        getCode(code);
    }

    private void getCode(GetCode code) {
        // The request runs on an io thread and reports on the main thread. MyObserver receives
        // this activity and the "获取中.." text. The timer starts only in `onSuccess`, so a failed
        // request leaves tvGetCode without a countdown.
        App.getAPI().getCode(code).compose(RxSchedulersHelper.ioToMain()).subscribe(new MyObserver<Object>(this, "获取中..") {
            @Override
            public void onSuccess(Object o) {
                timer.start();
            }
        });
    }


    /**
     * 注册
     */
    private void register() {
        // All three inputs are trimmed, so text made only of spaces counts as empty in the checks
        // below.
        String phone = etTel.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The checks run in a fixed order (phone, code, empty password, password format). Only the
        // first failure is toasted. The phone is checked only for emptiness here, not with
        // `isMobileNO`.
        if (phone.equals("")) {
            showToast("手机号为空");
            return;
        }
        if (code.equals("")) {
            showToast("验证码为空");
            return;
        }
        if (password.equals("")) {
            showToast("密码为空");
            return;
        }
        if (!StringUtils.password(password)) {
            showToast("密码格式不对");
            return;
        }
        // No request is made here. The form values and WeChat identity travel as extras, and
        // "wxLogin" = true marks the WeChat path for SelectRoleActivity.
        Intent intent = new Intent(WxLoginActivity.this, SelectRoleActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("password", password);
        intent.putExtra("openid", wxUserInfo.getOpenid());
        intent.putExtra("unionid", wxUserInfo.getUnionid());
        intent.putExtra("head_url", wxUserInfo.getHeadimgurl());
        intent.putExtra("sex", wxUserInfo.getSex());
        intent.putExtra("wxLogin", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown still running so it no longer drives tvGetCode once the activity is
        // gone.
        timer.cancel();
        ActivityManager.removeLoginActivity(this);
    }
}
