/*
 * Provides shared request setup for the requesters: parameter signing and a licence check that
 * runs before each request. checkLicence reuses a licence cached in static fields and preferences
 * for up to 15 days. Otherwise it queries the authorize endpoint with device identifiers and
 * stores any licence returned. Either way it then calls its AuthCallback, so requests proceed
 * whether or not a licence was obtained.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Licence;
import interfaces.heweather.com.interfacesmodule.util.DeviceInfo;
import interfaces.heweather.com.interfacesmodule.util.HttpClient;
import interfaces.heweather.com.interfacesmodule.util.PrefsHelper;
import interfaces.heweather.com.interfacesmodule.util.SignUtils;
import interfaces.heweather.com.interfacesmodule.view.HeConfig;
import interfaces.heweather.com.interfacesmodule.view.HeContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 授权http请求基类
 */
class BaseRequester {

    protected Context context;

    /**
     * Both cache fields are static and therefore shared by every requester instance. They are
     * reloaded from preferences only while the licence is empty.
     */
    private static String cachedLicence;
    private static long cachedLicenceTime;
    /**
     * Preference keys under which the licence and its server-issued time are persisted.
     */
    private final String licenceKey = "he_l";
    private final String licenceTimeKey = "he_t";

    public BaseRequester(Context context) {
        this.context = context;
        // Only the first requester to be built sets HeContext.context, and it stores the
        // application context rather than the context passed in.
        if (HeContext.context == null) {
            HeContext.context = context.getApplicationContext();
        }
    }

    /**
     * 设置带有签名的参数（传入null无效）
     *
     * @param params 参数列表
     */
    void addSignedParams(Map<String, String> params) {
        if (params == null || TextUtils.isEmpty(HeConfig.getKey())
                || TextUtils.isEmpty(HeConfig.getUserId())) {
            return;
        }

        params.put("username", HeConfig.getUserId());
        // t is the current time in whole seconds; for example 1234567 ms becomes "1234".
        params.put("t", (System.currentTimeMillis() / 1000) + "");
        // "key" is removed so it is neither sent nor signed. sign is put last, so it is not part
        // of its own input.
        params.remove("key");
        params.put("sign", SignUtils.sign(params, HeConfig.getKey()));
    }

    void checkLicence(final AuthCallback callback) {
        if(TextUtils.isEmpty(cachedLicence)){
            cachedLicence = PrefsHelper.getString(context,licenceKey);
            cachedLicenceTime = PrefsHelper.getLong(context,licenceTimeKey);
        }
        // 授权缓存有效期 15 天
        if (!TextUtils.isEmpty(cachedLicence)
                && System.currentTimeMillis() - cachedLicenceTime <= 1296000000L) {
            callback.onLicenceChecked();
            return;
        }

        String deviceId = DeviceInfo.getDeviceId(context);
        String androidId = DeviceInfo.getAndroidId(context);
        String simSerial = DeviceInfo.getSimSerial();
        String wifiMac = DeviceInfo.getWifiMac(context);
        String otherInfo = DeviceInfo.getOtherInfo(context);

        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("androidId", androidId);
        params.put("sim", simSerial);
        params.put("wifiMac", wifiMac);
        params.put("other", otherInfo);
        // The device parameters are signed just like an API request whenever a key and user id are
        // configured.
        addSignedParams(params);

        HttpClient.getInstance().get("https://auth.heweather.net/sdk/authorize", params, new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    Licence licence = new Gson().fromJson(body, Licence.class);
                    if(licence == null){
                        licence = new Licence();
                    }
                    // Only an OK status with a parsable time and a non-empty licence updates the
                    // cache. A parse failure lands in the empty catch and leaves the earlier
                    // values untouched.
                    if (Code.OK.getCode().equals(licence.getStatus())) {
                        // SimpleDateFormat reads the time in the device's default time zone.
                        // Locale.CHINA affects only locale-dependent symbols.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                        Date date = dateFormat.parse(licence.getTime());
                        if (!TextUtils.isEmpty(licence.getLicence())){
                            PrefsHelper.putString(context, licenceKey, licence.getLicence());
                            PrefsHelper.putLong(context, licenceTimeKey, date.getTime());
                            cachedLicence = licence.getLicence();
                            cachedLicenceTime = date.getTime();
                        }
                    }
                } catch (Exception e) {
                }
                // The pending request continues whether or not a licence was stored.
                if (callback != null) {
                    callback.onLicenceChecked();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A network error also lets the pending request continue, without touching the
                // cache.
                if (callback != null) {
                    callback.onLicenceChecked();
                }
            }
        });
    }

    /**
     * Continuation that checkLicence calls after either the cache hit or the authorize reply,
     * whether or not a licence was stored.
     */
    interface AuthCallback {

        void onLicenceChecked();
    }
}
