/*
 * Runs synchronously, so the callback is called before locate returns, and onError and onSuccess
 * are never both called.
 */
package interfaces.heweather.com.interfacesmodule.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 设备定位：取已开启的定位源中最新的一次已知位置
 */
public class LocationHelper {

    public interface LocationCallback {
        void onSuccess(double latitude, double longitude);

        void onError(String errorMsg);
    }

    public static void locate(Context context, LocationCallback callback) {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked, and the fix with the latest time wins. On a tie,
            // the earlier provider's fix stays.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // Only a SecurityException becomes an error message; other exceptions reach the
            // caller.
            callback.onError(" Location permission denied: " + e.getMessage());
            return;
        }
        // This branch is reached when no provider is enabled or none has a cached fix.
        if (best == null) {
            callback.onError(" No last known location ");
        } else {
            callback.onSuccess(best.getLatitude(), best.getLongitude());
        }
    }
}
