package com.beltetra.base;

import android.app.Application;
import android.provider.Settings;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltetra.http.API;
import com.beltetra.http.RetrofitGenerant;
import com.beltetra.model.VersionInformation;
import com.beltetra.utils.AppUtils;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.wxapi.WXEntryActivity;

import java.util.List;

/**
 * The application: the shared API, the login state kept in preferences, and the update information
 * that the splash fetches for the update dialogs.
 */
public class App extends Application {

    /**
     * Set in onCreate; null until the Application has been created.
     */
    private static App instance;
    private static API api;
    /**
     * WeChat API, made once when the application starts and registered with APP_ID.
     */
    public static IWXAPI mWxApi;

    /**
     * 1: the update prompt may be closed; otherwise Back asks to exit.
     */
    private int update;
    /**
     * H5 download address of the update; "" until the splash sets it.
     */
    private String url = "";
    private String customer_tel;
    /**
     * 版本更新记录
     */
    private List<String> updateList;
    /**
     * Starts as an empty object, so getVersionInformation is not null before the splash sets it.
     */
    private VersionInformation versionInformation = new VersionInformation();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Made here so that mWxApi exists before any screen uses it.
        mWxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, false);
        mWxApi.registerApp(WXEntryActivity.APP_ID);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The backend API, built once.
     */
    public static synchronized API getAPI() {
        if (api == null) {
            api = RetrofitGenerant.buildAPI(API.class);
        }
        return api;
    }

    public static void saveToken(String token) {
        SharedPreferencesUtils.setParam("token", token);
    }

    public static String getToken() {
        // Preference values come back as Object; the default's type decides the cast, and no saved
        // token reads as "".
        return (String) SharedPreferencesUtils.getParam("token", "");
    }

    public static void saveLogin(boolean login) {
        SharedPreferencesUtils.setParam("is_login", login);
    }

    public static boolean isLogin() {
        // The cast assumes "is_login" was only ever saved as a boolean.
        return (Boolean) SharedPreferencesUtils.getParam("is_login", false);
    }

    public static void saveRole(String role) {
        SharedPreferencesUtils.setParam("role", role);
    }

    public static String getRole() {
        return (String) SharedPreferencesUtils.getParam("role", "");
    }

    public static void saveHeadImg(String url) {
        SharedPreferencesUtils.setParam("head_img", url);
    }

    public static String getHeadImgUrl() {
        return (String) SharedPreferencesUtils.getParam("head_img", "");
    }

    public static void saveUserName(String name) {
        SharedPreferencesUtils.setParam("user_name", name);
    }

    /**
     * 退出登录: clears the token, login flag, role, head image and user name.
     */
    public static void loginOut() {
        saveToken("");
        saveLogin(false);
        saveRole("");
        saveHeadImg("");
        saveUserName("");
    }

    /**
     * The app's version name, sent as the version of each request.
     */
    public static String getVersion() {
        return AppUtils.getVersionName(instance);
    }

    /**
     * Ad switch as a number string; "1" unless one is stored.
     */
    public static String getAdopen() {
        // The cast assumes "ad_open" was saved as a String.
        return (String) SharedPreferencesUtils.getParam("ad_open", "1");
    }

    /**
     * The ANDROID_ID.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    /**
     * Null until setUpdateList is called.
     */
    public List<String> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<String> updateList) {
        this.updateList = updateList;
    }

    public VersionInformation getVersionInformation() {
        return versionInformation;
    }

    public void setVersionInformation(VersionInformation versionInformation) {
        this.versionInformation = versionInformation;
    }
}
