/*
 * Fetches air-quality data (current, forecast, hourly and combined) for a location and reports it
 * through HeWeather listener interfaces. Each fetch method first waits for
 * BaseRequester.checkLicence. It then builds the location, lang and unit parameters, signs them
 * with addSignedParams, and issues a GET on ApiConfig.baseUrl plus an endpoint path. Items whose
 * status equals Code.OK, ignoring case, go to onSuccess; if none match, the last failing status
 * becomes the error. Each ByLocation method gets the device coordinates from LocationHelper and
 * delegates to its fetch method with a "latitude,longitude" string.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.air.Air;
import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecast;
import interfaces.heweather.com.interfacesmodule.bean.air.hourly.AirHourly;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.util.HttpClient;
import interfaces.heweather.com.interfacesmodule.util.LocationHelper;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 空气请求类
 */
public class AirRequester extends BaseRequester {

    /**
     * BaseRequester keeps the context for licence storage, location lookups and the package name
     * shown in error texts.
     */
    public AirRequester(Context context) {
        super(context);
    }

    /**
     * Fetches current air data for the given location. The request is sent only from inside
     * checkLicence's callback, and that callback also fires when no licence could be obtained.
     */
    public void getAirNow(final String location, final Lang lang, final Unit unit, final HeWeather.OnResultAirNowBeansListener listener) {
        checkLicence(new AuthCallback() {
            @Override
            public void onLicenceChecked() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", lang.getCode());
                params.put("unit", unit.getCode());
                // addSignedParams passes the whole map to SignUtils.sign, so every query parameter
                // must be in place before this call. A parameter put afterwards would go out
                // unsigned.
                addSignedParams(params);
                HttpClient.getInstance().get(ApiConfig.baseUrl + "air/now", params, AirNow.class, new ListCallback<AirNow>() {
                    @Override
                    public void onSuccess(List<AirNow> list) {
                        // With a null listener the reply is dropped silently, although the request
                        // was still made.
                        if (listener == null) {
                            return;
                        }

                        // An empty or missing list is reported as an error, never as an empty
                        // success.
                        if (list == null || list.size() <= 0) {
                            listener.onError(new RuntimeException(" Air now data is empty "));
                            return;
                        }

                        List<AirNow> data = new ArrayList<>();
                        // code starts as UNKNOWN_CODE and is overwritten by each non-OK item, so
                        // it ends as the last failing status. It is reported only when no item was
                        // OK. Example: statuses OK, X, Y give onSuccess with one item and drop X
                        // and Y; statuses X, Y alone give onError built from Y.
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
                            // The error text carries the status code, its description and this
                            // app's package name.
                            listener.onError(new Throwable(" Code [ " + code.getCode() + " ], msg [ " + code.getTxt() + " ] , packageName [" + context.getPackageName() + "]"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors from HttpClient reach the listener unchanged.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Double-to-string concatenation joins the coordinates, so 39.9 and 116.4 become "39.9,116.4".
     * Unlike the request callbacks, the location error path calls the listener without a null
     * check, so the listener must be non-null here.
     */
    public void getAirNowByLocation(final Lang lang, final Unit unit, final HeWeather.OnResultAirNowBeansListener listener) {
        LocationHelper.locate(context, new LocationHelper.LocationCallback() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                getAirNow(latitude + "," + longitude, lang, unit, listener);
            }

            @Override
            public void onError(String errorMsg) {
                listener.onError(new Throwable(errorMsg));
            }
        });
    }

    /**
     * Same flow as getAirNow against the air/forecast path, delivering AirForecast items.
     */
    public void getAirForecast(final String location, final Lang lang, final Unit unit, final HeWeather.OnResultAirForecastBeansListener listener) {
        checkLicence(new AuthCallback() {
            @Override
            public void onLicenceChecked() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", lang.getCode());
                params.put("unit", unit.getCode());
                addSignedParams(params);
                HttpClient.getInstance().get(ApiConfig.baseUrl + "air/forecast", params, AirForecast.class, new ListCallback<AirForecast>() {
                    @Override
                    public void onSuccess(List<AirForecast> list) {
                        if (listener == null) {
                            return;
                        }

                        // An empty or null forecast list becomes an error before any status is
                        // examined.
                        if (list == null || list.size() <= 0) {
                            listener.onError(new RuntimeException(" Air forecast data is empty "));
                            return;
                        }

                        List<AirForecast> data = new ArrayList<>();
                        Code code = Code.UNKNOWN_CODE;
                        // Mixed replies keep only the OK items. The last non-OK status matters
                        // only when no item is OK.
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
                            listener.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Locates the device and passes "latitude,longitude" to getAirForecast. A location failure
     * calls the listener directly, so the listener must not be null.
     */
    public void getAirForecastByLocation(final Lang lang, final Unit unit, final HeWeather.OnResultAirForecastBeansListener listener) {
        LocationHelper.locate(context, new LocationHelper.LocationCallback() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                getAirForecast(latitude + "," + longitude, lang, unit, listener);
            }

            @Override
            public void onError(String errorMsg) {
                listener.onError(new Throwable(errorMsg));
            }
        });
    }

    /**
     * Same flow as getAirNow against the air/hourly path, delivering AirHourly items.
     */
    public void getAirHourly(final String location, final Lang lang, final Unit unit, final HeWeather.OnResultAirHourlyBeansListener listener) {
        checkLicence(new AuthCallback() {
            @Override
            public void onLicenceChecked() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", lang.getCode());
                params.put("unit", unit.getCode());
                addSignedParams(params);
                HttpClient.getInstance().get(ApiConfig.baseUrl + "air/hourly", params, AirHourly.class, new ListCallback<AirHourly>() {
                    @Override
                    public void onSuccess(List<AirHourly> list) {
                        if (listener == null) {
                            return;
                        }

                        if (list == null || list.size() <= 0) {
                            listener.onError(new RuntimeException(" Air hourly data is empty "));
                            return;
                        }

                        List<AirHourly> data = new ArrayList<>();
                        Code code = Code.UNKNOWN_CODE;
                        // Same filter as the other fetches: OK items, compared ignoring case, are
                        // kept, and otherwise the last failing status becomes the error.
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
                            listener.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Locates the device and passes "latitude,longitude" to getAirHourly. The listener must be
     * non-null, because the location error path calls it without a check.
     */
    public void getAirHourlyByLocation(final Lang lang, final Unit unit, final HeWeather.OnResultAirHourlyBeansListener listener) {
        LocationHelper.locate(context, new LocationHelper.LocationCallback() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                getAirHourly(latitude + "," + longitude, lang, unit, listener);
            }

            @Override
            public void onError(String errorMsg) {
                listener.onError(new Throwable(errorMsg));
            }
        });
    }

    /**
     * Same flow as getAirNow against the bare "air" path, delivering Air items.
     */
    public void getAir(final String location, final Lang lang, final Unit unit, final HeWeather.OnResultAirBeanListener listener) {
        checkLicence(new AuthCallback() {
            @Override
            public void onLicenceChecked() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", lang.getCode());
                params.put("unit", unit.getCode());
                addSignedParams(params);
                HttpClient.getInstance().get(ApiConfig.baseUrl + "air", params, Air.class, new ListCallback<Air>() {
                    @Override
                    public void onSuccess(List<Air> list) {
                        if (listener == null) {
                            return;
                        }

                        // An empty or null list is an error, never an empty success.
                        if (list == null || list.size() <= 0) {
                            listener.onError(new RuntimeException(" Air hourly data is empty "));
                            return;
                        }

                        List<Air> data = new ArrayList<>();
                        Code code = Code.UNKNOWN_CODE;
                        for (int i = 0; i < list.size(); i++) {
                            if (Code.OK.getCode().equalsIgnoreCase(list.get(i).getStatus())) {
                                data.add(list.get(i));
                            } else {
                                code = Code.toEnum(list.get(i).getStatus());
                            }
                        }

                        // Any single OK item is enough for onSuccess. Failing items in the same
                        // reply are dropped without notice.
                        if (data.size() > 0) {
                            listener.onSuccess(data);
                        } else {
                            listener.onError(new Throwable(" Code [ " + code.getCode() + " ], msg [ " + code.getTxt() + " ] , packageName [" + context.getPackageName() + "]"));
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

    /**
     * Locates the device and passes "latitude,longitude" to getAir. The listener must be non-null
     * for the location error path.
     */
    public void getAirByLocation(final Lang lang, final Unit unit, final HeWeather.OnResultAirBeanListener listener) {
        LocationHelper.locate(context, new LocationHelper.LocationCallback() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                getAir(latitude + "," + longitude, lang, unit, listener);
            }

            @Override
            public void onError(String errorMsg) {
                listener.onError(new Throwable(errorMsg));
            }
        });
    }
}
