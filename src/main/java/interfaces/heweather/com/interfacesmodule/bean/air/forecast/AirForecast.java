/*
 * Holds a status and a list of daily entries. All values stay strings as received, so aqi is never
 * parsed as a number here.
 */
package interfaces.heweather.com.interfacesmodule.bean.air.forecast;

import java.util.List;

/**
 * 空气质量逐天预报
 */
public class AirForecast {
	private String status;
	/**
	 * The field name matches the JSON key air_forecast, which Gson needs to fill it.
	 */
	private List<Day> air_forecast;

	public String getStatus() {
		return status;
	}

	public List<Day> getAir_forecast() {
		return air_forecast;
	}

	/**
	 * 一天的预报：日期、指数、主要污染物、质量级别
	 */
	public static class Day {
		private String date;
		private String aqi;
		private String main;
		private String qlty;

		public String getDate() {
			return date;
		}

		public String getAqi() {
			return aqi;
		}

		public String getMain() {
			return main;
		}

		public String getQlty() {
			return qlty;
		}
	}
}
