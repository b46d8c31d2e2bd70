/*
 * Launch screen that sends the user on to the main screen and refreshes settings held on the
 * server. On a first launch, when no first_open flag is stored, it shows a consent dialog that
 * cannot be cancelled. Its links open the agreement and policy screens; agreeing stores the flag
 * and opens MainActivity, and declining just finishes. On later launches it opens MainActivity
 * after 3 seconds. Meanwhile initData fetches version info and stores it on App. If
 * ParamsVersionUtils then reports config types to refresh, it fetches those parameters and only
 * afterwards records the new parameter versions.
 */
package com.beltetra.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.activity.setting.AgreementActivity;
import com.beltetra.activity.setting.PolicyActivity;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.model.VersionInformation;
import com.beltetra.model.request.login.GetParams;
import com.beltetra.model.request.login.GetParamsVersion;
import com.beltetra.model.response.ParamsInfo;
import com.beltetra.model.response.ParamsVersionInfo;
import com.beltetra.utils.ParamsUtils;
import com.beltetra.utils.ParamsVersionUtils;
import com.beltetra.utils.SpUtils;
import com.beltetra.views.dialog.time.DialogShow;

/**
 * 启动页
 */

public class WelcomeActivity extends BaseActivity {


    /**
     * Registered in initView and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private NetReceiver netReceiver;
    /**
     * Set to true when the version request fails and back to false when it succeeds.
     */
    private boolean isNetBroken; //网络是否断开
    /**
     * Created on every launch, not only the first, because onDestroy dismisses it unconditionally.
     */
    private Dialog dialog;
    private TextView server;
    private TextView privacy;
    private TextView disagree;
    private RelativeLayout consent;
    /**
     * Holds the delayed start of MainActivity. onDestroy clears it so a finished screen does not
     * launch anything.
     */
    private final Handler handler = new Handler();


    @Override
    public void initView() {
        netReceiver = new NetReceiver();
        dialog = new DialogShow(this);
        // Neither the back key nor a tap outside closes it, so the user has to agree or disagree.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);//实例化IntentFilter对象
        registerReceiver(netReceiver, intentFilter);//注册网络变化监听广播
        // first_open is written only by the consent button, so every launch shows this dialog
        // until the user agrees.
        if (!SpUtils.getBoolean(this, "first_open")) {
            dialog.show();
            // Looked up after show(), because a dialog that sets its content in onCreate has no
            // views before it is first shown.
            server = dialog.findViewById(R.id.server);
            privacy = dialog.findViewById(R.id.privacy);
            disagree = dialog.findViewById(R.id.disagree);
            consent = dialog.findViewById(R.id.consent);
            server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here, so it is still showing when the user comes
                    // back from the linked screen.
                    go(AgreementActivity.class, new Intent());
                }
            });
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    go(PolicyActivity.class, new Intent());
                }
            });
            disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining leaves the app; the dialog shows again on the next launch.
                    finish();
                }
            });
            consent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Written after startActivity and before finish. Once it is set, later
                    // launches skip the dialog and take the 3000 ms path.
                    SpUtils.putBoolean(WelcomeActivity.this, "first_open", true);
                    finish();
                }
            });
        } else {
            // On later launches the main screen opens after a 3000 ms delay, in place of this one.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    public void initData() {
        // The version request runs on every launch, alongside either the dialog or the 3-second
        // wait.
        getParamsVersion();
    }

    /**
     * 获取参数版本号
     */
    private void getParamsVersion() {
        GetParamsVersion paramsVersion = new GetParamsVersion();
        paramsVersion.setCmd("index_welcome");
        paramsVersion.setConf(ParamsVersionUtils.getVersionStr());
        paramsVersion.setVersion(App.getVersion());
        // The check value is computed after cmd, conf and version are filled in.
        paramsVersion.setChkValue(paramsVersion.getNewValue());
        App.getAPI().getParamsVersion(paramsVersion)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<ParamsVersionInfo>(this) {
                    @Override
                    public void onSuccess(ParamsVersionInfo paramsVersionInfo) {
                        isNetBroken = false;
                        // The update flag, download url, customer phone and change log are kept on
                        // the App singleton.
                        App.getInstance().setUpdate(paramsVersionInfo.getUpdate());
                        App.getInstance().setUrl(paramsVersionInfo.getDw_url());
                        App.getInstance().setCustomer_tel(paramsVersionInfo.getCustomer_tel());
                        App.getInstance().setUpdateList(paramsVersionInfo.getVer_info());  //保存版本更新记录
                        VersionInformation information = new VersionInformation();
                        information.setSize(paramsVersionInfo.getSize());
                        information.setUpdate_date(paramsVersionInfo.getUpdate_date());
                        information.setVer_app(paramsVersionInfo.getVer_app());
                        information.setVersion(paramsVersionInfo.getVersion());
                        information.setUpdate_type(paramsVersionInfo.getUpdate_type());
                        App.getInstance().setVersionInformation(information);  //存储当前应用的更新信息
                        // An empty string skips the parameter request. Otherwise the string is
                        // sent as conf_type for the second request.
                        String paramsStr = ParamsVersionUtils.getParamsStr(paramsVersionInfo);
                        if (!paramsStr.equals("")) {
                            setParams(paramsStr, paramsVersionInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, so MyObserver's own error handling happens
                        // before the flag is set.
                        isNetBroken = true;
                    }
                });
    }

    /**
     * 获取参数
     *
     * @param confType
     */
    private void setParams(String confType, ParamsVersionInfo info) {
        GetParams getParams = new GetParams();
        getParams.setCmd("index_getconf");
        getParams.setConf_type(confType);
        getParams.setVersion(App.getVersion());
        getParams.setChkValue(getParams.getNewValue());
        App.getAPI().getPublicParams(getParams)
                .compose(RxSchedulersHelper.ioToMain())
                .subscribe(new MyObserver<ParamsInfo>(this) {
                    @Override
                    public void onSuccess(ParamsInfo paramsInfo) {
                        // Versions are recorded only after the parameters are saved. A failed
                        // fetch therefore leaves the old versions in place for the next version
                        // check.
                        ParamsUtils.saveParams(paramsInfo);
                        ParamsVersionUtils.setParamsVersion(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取参数失败");
                    }
                });
    }


    /**
     * 继承广播接收器
     */
    private class NetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_NETWORK_INFO may be absent from the broadcast, so null is checked before the
            // state and availability.
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    networkInfo.getType();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is never null here, because initView creates it on every launch.
        dialog.dismiss();
        unregisterReceiver(netReceiver);
        // Passing null removes every pending runnable and message on this handler, including the
        // 3000 ms start of MainActivity.
        handler.removeCallbacksAndMessages(null);
    }
}
