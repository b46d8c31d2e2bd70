/*
 * Groups callback interfaces, one per result type. Each pairs onError, which carries the failure,
 * with onSuccess, which carries the parsed result. Most deliver a list of beans; the alarm-all
 * listener alone hands over a single object. A request would call one listener, so its type fixes
 * which bean shape the caller receives.
 */
package interfaces.heweather.com.interfacesmodule.view;

import interfaces.heweather.com.interfacesmodule.bean.air.Air;
import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecast;
import interfaces.heweather.com.interfacesmodule.bean.air.hourly.AirHourly;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.bean.alarm.Alarm;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;

import java.util.List;

/**
 * 请求结果的回调接口
 */
public class HeWeather {

    public interface OnResultAirNowBeansListener {
        void onError(Throwable e);

        void onSuccess(List<AirNow> dataObject);
    }

    public interface OnResultAirForecastBeansListener {
        void onError(Throwable e);

        void onSuccess(List<AirForecast> dataObject);
    }

    public interface OnResultAirHourlyBeansListener {
        void onError(Throwable e);

        void onSuccess(List<AirHourly> dataObject);
    }

    /**
     * Despite the singular name, success still arrives as a list of Air beans.
     */
    public interface OnResultAirBeanListener {
        void onError(Throwable e);

        void onSuccess(List<Air> dataObject);
    }

    public interface OnResultAlarmBeansListener {
        void onError(Throwable e);

        void onSuccess(List<Alarm> dataObject);
    }

    /**
     * Unlike the others, success carries one AlarmAll object, not a list.
     */
    public interface OnResultAlarmAllBeansListener {
        void onError(Throwable e);

        void onSuccess(AlarmAll dataObject);
    }
}
