/*
 * Each getter reads one device value and maps null to an empty string through text. Three of the
 * five also turn a RuntimeException, such as a missing permission, into an empty string.
 */
package interfaces.heweather.com.interfacesmodule.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import interfaces.heweather.com.interfacesmodule.view.HeContext;

/**
 * 授权请求带的设备信息；取不到（无权限或无此硬件）时为空串
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        try {
            // A SecurityException raised for lack of phone-state permission is a RuntimeException,
            // so it also ends in an empty string.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return text(tm.getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        // There is no try here, so an exception from the resolver reaches the caller.
        return text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getSimSerial() {
        try {
            // Uses HeContext.context, not a parameter, so that context must be set first. If it is
            // null, the NullPointerException is caught and an empty string is returned.
            TelephonyManager tm = (TelephonyManager) HeContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            return text(tm.getSimSerialNumber());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getWifiMac(Context context) {
        try {
            // A null connection info throws inside the try, which also gives an empty string.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return text(wm.getConnectionInfo().getMacAddress());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 包名、厂商、型号、系统版本，以逗号分隔
     */
    public static String getOtherInfo(Context context) {
        // For example, the four values join as pkg,maker,model,release.
        return context.getPackageName() + "," + Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
