/*
 * Carries the three air-quality parts in one object by reusing the nested types of AirNow,
 * AirForecast and AirHourly.
 */
package interfaces.heweather.com.interfacesmodule.bean.air;

import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecast;
import interfaces.heweather.com.interfacesmodule.bean.air.hourly.AirHourly;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;

import java.util.List;

/**
 * 空气质量全部数据：实况、逐天和逐小时预报
 */
public class Air {
	private String status;
	/**
	 * Field names match the JSON keys, so renaming one stops Gson from filling it. Absent keys
	 * stay null.
	 */
	private AirNow.City air_now_city;
	private List<AirForecast.Day> air_forecast;
	private List<AirHourly.Hour> air_hourly;

	public String getStatus() {
		return status;
	}

	public AirNow.City getAir_now_city() {
		return air_now_city;
	}

	public List<AirForecast.Day> getAir_forecast() {
		return air_forecast;
	}

	public List<AirHourly.Hour> getAir_hourly() {
		return air_hourly;
	}
}
