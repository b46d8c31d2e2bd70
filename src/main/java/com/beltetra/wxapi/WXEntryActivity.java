/*
 * Completes a WeChat sign-in for the app. The WeChat SDK hands this screen its result, and the
 * screen turns it into a login against the app's own server. initView and onNewIntent pass the
 * intent to App.mWxApi, which calls onResp. An ERR_OK result starts a chain: getAccessToken trades
 * the code for a token and openid, getUserInfo fetches the profile, and App.getAPI().login posts
 * that profile with the device ids gathered in initView. Each step starts from the previous step's
 * OkHttp callback. Success saves the session through App and opens MainActivity, while denial,
 * cancel and most failures close the screen.
 */
package com.beltetra.wxapi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.beltetra.MainActivity;
import com.beltetra.R;
import com.beltetra.base.App;
import com.beltetra.base.BaseActivity;
import com.beltetra.http.MyObserver;
import com.beltetra.http.RxSchedulersHelper;
import com.beltetra.http.ServerException;
import com.beltetra.model.WXUserInfos;
import com.beltetra.model.request.login.LoginRequestInfo;
import com.beltetra.model.response.LoginInfo;
import com.beltetra.utils.ActivityManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String App_Secret = "YOUR_WX_APP_SECRET";
    public static boolean isBinding = false;

    private IWXAPI wxAPI;
    private String openID;
    private String codes;
    private String android_id;
    private String imei;
    private String unionid;
    private String accessToken;
    private String refreshToken;
    private Long expires_in;
    private String scope;
    /**
     * When true, finish plays the slide_in_right/slide_in_left transition instead of the default
     * one.
     */
    private boolean anim;

    @Override
    public void initView() {
        // The SDK reads the launching intent and, if it carries a WeChat result, calls onReq or
        // onResp on this handler. The device ids read below are used only later, in getUserInfo,
        // after two network round trips.
        App.mWxApi.handleIntent(getIntent(),WXEntryActivity.this);
        ActivityManager.addLoginActivity(WXEntryActivity.this);

        // 获取ANDROID_ID
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        //获取设备的IMEI号
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // imei is read only when READ_PHONE_STATE is granted. Without that permission imei stays
        // null, and the login request carries a null imei.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            imei = tm.getDeviceId();
            // getDeviceId can return null, so ANDROID_ID is used as the imei value instead.
            if (imei ==null){
                // 获取ANDROID_ID
                 imei =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent. handleIntent then
        // dispatches its result to onResp, the same way initView does for the first intent.
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void initData() {
        mImmersionBar.statusBarColor(R.color.top_bg).init();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes any successful response reaching this screen is a SendAuth
                // login result. Its code is the one-time authorization code.
                String code = ((SendAuth.Resp) resp).code;
                getAccessToken(code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast("用户拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("用户取消");
                finish();
                break;
            // Any other error code leaves the screen open with no message.
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Every finish call in this class, from cancel, denial, a failed token reply or the login
        // result, goes through this override.
        super.finish();
        if (anim) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
        }
    }
    //认证后换取access_token的请求
    private void getAccessToken(String code) {
        //获取授权
        StringBuffer loginUrl = new StringBuffer();
        // The query carries APP_ID, App_Secret and the code from onResp. On success the JSON reply
        // holds the access_token and openid read below.
        loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(APP_ID)
                .append("&secret=").append(App_Secret)
                .append("&code=").append(code)
                .append("&grant_type=authorization_code");

        //使用OKHttp请求数据
        OkHttpClient client = new OkHttpClient();
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(loginUrl.toString())
                .get()
                .build();
        //发送请求获取响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows a toast. The screen stays open and no retry is
                // made.
                showToast("请求失败，请重试!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取授权信息
                String result = response.body().string();
                String access_token = null;
                String openid = null;
                // A reply without either field, such as WeChat's refusal of the code, ends the login here.
                try {
                    JSONObject jo = new JSONObject(result);
                    access_token = jo.getString("access_token");
                    openid = jo.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("请求失败，请重试!");
                    finish();
                    return;
                }
                // Reached only when getString found both keys, so both arguments are non-null
                // strings.
                getUserInfo(access_token, openid);
            }
        });
    }
    private void getUserInfo(String access_token, String openid) {
        // The profile request needs both values from the token reply; the openid names whose
        // profile is returned.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
        OkHttpClient client = new OkHttpClient();
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        //发送请求获取响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As with the token request, a network failure leaves the screen open with only a
                // toast.
                showToast("请求失败，请重试!");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取用户信息
                String result = response.body().string();


                LoginRequestInfo requestInfo = new LoginRequestInfo();
                Gson gson = new Gson();
                WXUserInfos wx = gson.fromJson(result, WXUserInfos.class);

                requestInfo.setHeadimgurl(wx.getHeadimgurl());
                requestInfo.setNickname(wx.getNickname());
                requestInfo.setOpenid(wx.getOpenid());
                requestInfo.setUnionid(wx.getUnionid());
                // imei and android_id come from initView. imei may be null if the phone-state
                // permission was refused.
                requestInfo.setImei(imei);
                requestInfo.setAndroid_id(android_id);
                requestInfo.setLogin_type("weixin");

                //在子线程开启Looper
                Looper.prepare();
                // The Looper is kept so the observer callbacks below can end the Looper.loop call
                // at the bottom of this method, which frees the worker thread.
                Looper looper = Looper.myLooper();
                App.getAPI().login(requestInfo)
                        .compose(RxSchedulersHelper.ioToMain())
                        .subscribe(new MyObserver<LoginInfo>(WXEntryActivity.this,"登录中..") {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                // The server's token, role, nickname and avatar are stored through
                                // App before MainActivity is started.
                                App.saveLogin(true);
                                App.saveToken(loginInfo.getAccess_token());
                                App.saveRole(loginInfo.getUser().getRole());
                                App.saveUserName(loginInfo.getUser().getNick_name());
                                App.saveHeadImg(loginInfo.getUser().getAvatar_url());
                                // Receivers in this process that are registered for the
                                // "self_center" action are told that the login state changed.
                                Intent intent = new Intent("self_center");
                                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                                // RESULT_OK reaches a caller only if this screen was started for a
                                // result.
                                setResult(RESULT_OK);
                                startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                                finish();
                                // quitSafely lets messages that are already due run, then ends
                                // loop(), so the onResponse callback can return.
                                looper.quitSafely();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                looper.quitSafely();
                                // The 999 and 600 notices show in this screen; any other failure closes it.
                                String msg = String.valueOf(e.getMessage());
                                // String.valueOf turns a null message into "null", so the contains
                                // calls below never throw. Examples: an IOException gets the toast
                                // and closes the screen. A ServerException whose message contains
                                // "600" gets neither a toast nor finish. A ServerException with
                                // any other message gets no toast here but still closes the
                                // screen.
                                if (!(e instanceof ServerException)) {
                                    showToast("请求失败，请重试!");
                                }
                                if (!(e instanceof ServerException && (msg.contains("999") || msg.contains("600")))) {
                                    finish();
                                }
                            }
                        });

                // loop() blocks this OkHttp worker thread until the answer quits the Looper, once the
                // loading dialog's dismissal, posted to it, has run.
                Looper.loop();
            }
        });
    }

}
