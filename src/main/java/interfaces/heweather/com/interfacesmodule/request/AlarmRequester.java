/*
 * Fetches weather alarms, either for one location or as the full current set, and passes them to
 * HeWeather listeners. Both fetches wait for BaseRequester.checkLicence, sign their parameters and
 * issue a GET under ApiConfig.baseUrl. getAlarm filters a list by OK status, like the air
 * requests. getAlarmAll expects exactly one summary object. getAlarmByLocation resolves the device
 * coordinates first and then delegates to getAlarm.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.alarm.Alarm;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;
import interfaces.heweather.com.interfacesmodule.util.HttpClient;
import interfaces.heweather.com.interfacesmodule.util.LocationHelper;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预警请求类
 */
public class AlarmRequester extends BaseRequester {

    /**
     * BaseRequester keeps the context for licence storage, location and the package name used in
     * error texts.
     */
    public AlarmRequester(Context context) {
        super(context);
    }

    /**
     * Fetches the alarms for one location. The signed location, lang and unit parameters are sent
     * only after the licence check, and that check completes even without a licence.
     */
    public void getAlarm(final String location, final Lang lang, final Unit unit, final HeWeather.OnResultAlarmBeansListener listener) {
        checkLicence(new AuthCallback() {
            @Override
            public void onLicenceChecked() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", lang.getCode());
                params.put("unit", unit.getCode());
                addSignedParams(params);
                HttpClient.getInstance().get(ApiConfig.baseUrl + "alarm", params, Alarm.class, new ListCallback<Alarm>() {
                    @Override
                    public void onSuccess(List<Alarm> list) {
                        if (listener == null) {
                            return;
                        }

                        // An empty or missing list is reported as an error instead of an empty
                        // success.
                        if (list == null || list.size() <= 0) {
                            listener.onError(new RuntimeException(" Alarm data is empty "));
                            return;
                        }

                        List<Alarm> data = new ArrayList<>();
                        // code keeps the last non-OK status and is used only when no item is OK.
                        // Example: statuses X then OK give onSuccess with one item, while X then Y
                        // give an error built from Y.
                        Code code = Code.UNKNOWN_CODE;
                        for (int i = 0; i < list.size(); i++) {
                            if (Code.OK.getCode().equalsIgnoreCase(list.get(i).getStatus())) {
                                data.add(list.get(i));
                            } else {
                                code = Code.toEnum(list.get(i).getStatus());
                            }
                        }

                        if (data.size() > 0) {
                            listener.onSuccess(data);
                        } else {
                            listener.onError(new Throwable(" Code [ " + code.getCode() + " ], msg [ " + code.getTxt() + " ] , packageName [" + context.getPackageName() + "]"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Network and parse errors are passed on unchanged, and only when a
                            // listener was given.
                            listener.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resolves coordinates and calls getAlarm with "latitude,longitude". The location error path
     * calls the listener without a null check.
     */
    public void getAlarmByLocation(final Lang lang, final Unit unit, final HeWeather.OnResultAlarmBeansListener listener) {
        LocationHelper.locate(context, new LocationHelper.LocationCallback() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                getAlarm(latitude + "," + longitude, lang, unit, listener);
            }

            @Override
            public void onError(String errorMsg) {
                listener.onError(new Throwable(errorMsg));
            }
        });
    }

    /**
     * Fetches all current alarms. The query holds only the signed fields (username, t and sign),
     * and it is empty when the key or user id is unset.
     */
    public void getAlarmAll(final HeWeather.OnResultAlarmAllBeansListener listener) {
        checkLicence(new AuthCallback() {
            @Override
            public void onLicenceChecked() {
                Map<String, String> params = new HashMap<>();
                addSignedParams(params);
                HttpClient.getInstance().get(ApiConfig.baseUrl + "alarm/all", params, AlarmAll.class, new ListCallback<AlarmAll>() {
                    @Override
                    public void onSuccess(List<AlarmAll> list) {
                        if (listener == null) {
                            return;
                        }

                        // Exactly one element is required. An empty list and a list of two items
                        // both produce this "empty" error.
                        if (list == null || list.size() != 1) {
                            listener.onError(new RuntimeException(" Alarm all data is empty "));
                            return;
                        }

                        AlarmAll alarm = list.get(0);
                        // The single object's status decides the outcome. A non-OK status becomes
                        // an error naming its code, text and this app's package name.
                        if (Code.OK.getCode().equalsIgnoreCase(alarm.getStatus())) {
                            listener.onSuccess(alarm);
                        } else {
                            Code code = Code.toEnum(alarm.getStatus());
                            listener.onError(new RuntimeException(" Return code [" + code.getCode() + "], txt [" + code.getTxt() + "] , packageName [" + context.getPackageName() + "]"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
            }
        });
    }
}
