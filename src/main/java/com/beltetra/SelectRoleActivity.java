/*
 * Lets a user who is signing up pick one of three roles, then either registers them directly or
 * hands off to RegisterInv for more details. initView reads the phone, code, password and type
 * extras, plus WeChat account data when the wxLogin extra is true. Each role row sets status and
 * shows only its own marker, and tv_sure requires a chosen status before opening a confirmation
 * dialog whose right button calls register. register sends investors (status 2) to RegisterInv
 * with the collected extras, and otherwise posts a user_reg request, the WeChat variant also
 * carrying openid, unionid, avatar URL and sex.
 */
package com.beltetra;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beltetra.activity.RegisterInv;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.request.login.RegisterRequestInfo;
import com.beltetra.model.response.LoginInfo;
import com.beltetra.utils.ActivityManager;
import com.beltetra.utils.AppUtils;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.views.dialog.CommCenterDialog;
import com.beltetra.views.dialog.DialogViews;

/**
 * 选择角色
 */
public class SelectRoleActivity extends BaseActivity {

    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.iv_project)
    ImageView ivProject;
    @Bind(R.id.iv_investor)
    ImageView ivInvestor;
    @Bind(R.id.iv_partner)
    ImageView ivPartner;
    /**
     * Stays 0 until a row is tapped, which tv_sure treats as no choice; it is sent as a string, so
     * choosing the partner row sends role "3".
     */
    private int status;  //标识登陆角色   项目-1  投资人-2 合作方-3
    /**
     * Defaults to false when the extra is absent; it decides which extras initView reads and which
     * registration path register takes.
     */
    private boolean wxLogin;
    private String openId;
    private String unionId;
    private String headUrl;
    private String phone;
    private String code;
    private String password;
    /**
     * Left at 0 when not on the WeChat path or when the extra is missing.
     */
    private int sex;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_role);

        wxLogin = getIntent().getBooleanExtra("wxLogin", false);
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        // The WeChat fields are filled only here, and they are only read on paths where wxLogin is
        // true.
        if (wxLogin) {
            openId = getIntent().getStringExtra("openid");
            unionId = getIntent().getStringExtra("unionid");
            headUrl = getIntent().getStringExtra("head_url");
            sex = getIntent().getIntExtra("sex", 0);
        }
        // Read on both paths with default 0, but only the non-WeChat paths forward it, to
        // RegisterInv or to requestRegister.
        type = getIntent().getIntExtra("type",0);
    }

    private int type;
    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        tvTitleBar.setText("选择角色");
        llLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_left, R.id.tv_sure, R.id.ll_login_project, R.id.ll_login_investor, R.id.ll_login_partner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_sure:
                // With no role tapped yet, a toast is shown and no dialog opens.
                if (status == 0) {
                    showToast("请选择角色");
                    return;
                }
                showRoleDialog();
                break;
            case R.id.ll_login_project:
                pro();
                break;
            case R.id.ll_login_investor:
                investor();
                break;
            case R.id.ll_login_partner:
                partner();
                break;
        }
    }

    /**
     * pro, investor and partner each set status and make only their own marker visible, so after
     * any tap exactly one marker shows and a later tap replaces the choice.
     */
    private void pro() {
        status = 1;
        ivProject.setVisibility(View.VISIBLE);
        ivInvestor.setVisibility(View.INVISIBLE);
        ivPartner.setVisibility(View.INVISIBLE);
    }

    private void investor() {
        status = 2;
        ivProject.setVisibility(View.INVISIBLE);
        ivInvestor.setVisibility(View.VISIBLE);
        ivPartner.setVisibility(View.INVISIBLE);
    }

    private void partner() {
        status = 3;
        ivProject.setVisibility(View.INVISIBLE);
        ivInvestor.setVisibility(View.INVISIBLE);
        ivPartner.setVisibility(View.VISIBLE);
    }

    /**
     * 注册...
     */
    private void register() {
        if (wxLogin) {   //微信注册 投资人角色确定之后 还要跳转到 补充个人信息页面
            // The WeChat investor handoff forwards the account extras but not type.
            if (status == 2) {
                startActivity(new Intent(this, RegisterInv.class).putExtra("code", code).putExtra("phone", phone).putExtra("password", password)
                        .putExtra("openid", openId).putExtra("unionid", unionId).putExtra("head_url", headUrl).putExtra("sex", sex));
                finish();
            } else
            wxRegister();
        } else {
            // The non-WeChat investor handoff forwards type but none of the WeChat fields.
            if (status == 2) {  //投资人还要去填写补充信息 (项目 合作方暂时不用信息)
                Intent intent = new Intent(this, RegisterInv.class);
                startActivity(intent.putExtra("code", code).putExtra("phone", phone).putExtra("password", password)
                        .putExtra("type", type));
                finish();
            } else
                requestRegister();
        }
    }

    /**
     * 普通注册...
     */
    private void requestRegister() {
        // On success the phone is stored, login is marked true, a local "self_center" broadcast is
        // sent, the login activities are removed and this screen finishes.
        myObserver = new MyObserver<LoginInfo>(this, "注册中..") {
            @Override
            public void onSuccess(LoginInfo response) {
                SharedPreferencesUtils.setParam("phone", phone);
                App.saveLogin(true);
                Intent intent = new Intent("self_center");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                ActivityManager.removeAllLoginActivity();
                finish();
            }
        };
        RegisterRequestInfo info = new RegisterRequestInfo();
        info.setDvs_id(App.getInstance().getAndroidId());
        info.setCmd("user_reg");
        info.setVersion(AppUtils.getVersionCode(this));
        info.setRole(status + "");
        info.setMobile(phone);
        info.setVerify(code);
        info.setPass(password);
        info.setType(type);
        // getNewValue is called only after every other field is set, so whatever it derives from
        // the request sees the final values.
        info.setChkValue(info.getNewValue());
        App.getAPI().register(info).compose(RxSchedulersHelper.ioToMain()).subscribe(myObserver);
    }

    /**
     * 微信注册
     */
    private void wxRegister() {
        // Same success steps as requestRegister, except that this one does not call finish itself.
        myObserver = new MyObserver<LoginInfo>(this, "注册中..") {
            @Override
            public void onSuccess(LoginInfo response) {
                SharedPreferencesUtils.setParam("phone", phone);
                App.saveLogin(true);
                Intent intent = new Intent("self_center");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                ActivityManager.removeAllLoginActivity();
            }
        };
        RegisterRequestInfo info = new RegisterRequestInfo();
        info.setDvs_id(App.getInstance().getAndroidId());
        info.setCmd("user_reg");
        info.setVersion(AppUtils.getVersionCode(this));
        info.setRole(status + "");
        info.setMobile(phone);
        info.setVerify(code);
        info.setPass(password);
        // Beyond the fields requestRegister sends, this request adds the WeChat ids, avatar URL
        // and sex, and it leaves type unset.
        info.setUnionid(unionId);
        info.setOpenid(openId);
        info.setHeadimgurl(headUrl);
        info.setSex(sex);
        info.setChkValue(info.getNewValue());
        App.getAPI().register(info).compose(RxSchedulersHelper.ioToMain()).subscribe(myObserver);
    }

    /**
     * 角色定义提示框
     */
    private void showRoleDialog() {
        // The dialog content is built from the current status, so it reflects the role chosen
        // before tv_sure was tapped.
        DialogViews views = new DialogViews();
        CommCenterDialog commDialog = new CommCenterDialog(this, views.RoleDialog(this, status));
        commDialog.show();
        views.setDialogInterface(new DialogViews.DialogInterface() {
            @Override
            public void left() {
                // The left button only hides the dialog; status is kept, so the user can tap
                // tv_sure again.
                commDialog.hide();
            }

            @Override
            public void right() {
                // register runs before the hide, and on both investor paths it has already called
                // finish by then.
                register();
                commDialog.hide();
            }
        });
    }


}
