/*
 * Runs the settings screen. initData sets the status bar colour, the back container, the title
 * ("Settings") and the app's version name. onViewClicked then dispatches each bound click by view
 * id: some rows open other screens, one flips a local on/off icon, one shows a toast, and logout
 * goes through a confirm dialog to a server request. Only when that request succeeds does it call
 * App.loginOut, send a local "self_center" broadcast and close the screen.
 */
package com.beltetra.activity.setting;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.beltetra.R;
import com.beltetra.activity.setting.ui.FeedBackActivity;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.utils.AppUtils;
import com.beltetra.utils.ToastUtil;
import com.beltetra.views.dialog.CommCenterDialog;
import com.beltetra.views.dialog.DialogViews;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.iv_turn)
    ImageView ivTurn;

    // state of the on/off toggle icon
    private boolean turnOn;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
        llLeft.setVisibility(View.VISIBLE);

        tvTitleBar.setText("设置");
        // The version name comes from AppUtils for this context and is shown as returned.
        tvVersionName.setText(AppUtils.getVersionName(this));
    }

    /**
     * This list must match the listeners in the binder. A click whose id has no case falls through
     * the switch with no effect.
     */
    @OnClick({R.id.ll_left, R.id.iv_turn, R.id.ll_sm, R.id.ll_help, R.id.ll_us, R.id.ll_feed_back, R.id.btn_login_out,R.id.ll_update,R.id.ll_u})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.iv_turn:
                // turnOn starts false, so the first tap switches to icon_on and the second back to
                // icon_off. The value lives only in this activity instance.
                if(turnOn){
                    turnOn=false;
                    ivTurn.setImageResource(R.drawable.icon_off);
                }else{
                    turnOn=true;
                    ivTurn.setImageResource(R.drawable.icon_on);
                }

                break;
            case R.id.ll_sm:

                break;
            case R.id.ll_help:

                break;
            case R.id.ll_us:
                go(AgreementActivity.class, new Intent());
                break;
            case R.id.ll_feed_back:
                go(FeedBackActivity.class, new Intent());
                break;
            case R.id.btn_login_out:
                showExitDialog();
                break;
            case R.id.ll_update:
                // No request is made for this row. The fixed toast ("Already the latest version!")
                // is shown on every tap.
                ToastUtil.showToast("已是最新版本！");
                break;
            case R.id.ll_u:
                go(PolicyActivity.class, new Intent());
                break;
        }
    }

    /**
     * The exit view is built from dialogViews before the callbacks are set on it. Taps on the
     * shown dialog are handled on the main thread after this method returns, so the callbacks are
     * already in place by then.
     */
    private void showExitDialog() {
        DialogViews dialogViews = new DialogViews();
        CommCenterDialog dialog = new CommCenterDialog(this, dialogViews.getExitView(context));
        dialog.show();
        dialogViews.setDialogInterface(new DialogViews.DialogInterface() {
            @Override
            public void left() {
                dialog.hide();
            }

            @Override
            public void right() {
                // The dialog is hidden first. The login state is only touched later, in the
                // request's success callback.
                dialog.hide();
                LoginOut();
            }
        });

    }

    /**
     * Sends the logout request, with threading set by RxSchedulersHelper.ioToMain. MyObserver gets
     * this activity and a progress text ("Logging out.."). Only onSuccess is overridden here, so
     * on a failed request nothing in this method clears the login or closes the screen.
     */
    private void LoginOut() {

        App.getAPI().loginOut()
                .compose(RxSchedulersHelper.<Object>ioToMain())
                .subscribe(new MyObserver<Object>(this, "退出中..") {
                    @Override
                    public void onSuccess(Object result) {
                        // App.loginOut runs first. LocalBroadcastManager.sendBroadcast queues
                        // delivery on the main looper, so receivers of the "self_center" action
                        // run after this callback, once App.loginOut has finished.
                        App.loginOut();
                        Intent intent = new Intent("self_center");
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        // The callback can arrive after the user has left, so only the closing is
                        // skipped for a finishing activity.
                        if (isFinishing())
                            return;
                        finish();


                    }
                });
    }


}
