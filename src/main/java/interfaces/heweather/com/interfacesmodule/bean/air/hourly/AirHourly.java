/*
 * Holds a status and a list of hourly entries. All values stay strings as received, so aqi is
 * never parsed as a number here.
 */
package interfaces.heweather.com.interfacesmodule.bean.air.hourly;

import java.util.List;

/**
 * 空气质量逐小时预报
 */
public class AirHourly {
	private String status;
	/**
	 * The field name matches the JSON key air_hourly, which Gson needs to fill it.
	 */
	private List<Hour> air_hourly;

	public String getStatus() {
		return status;
	}

	public List<Hour> getAir_hourly() {
		return air_hourly;
	}

	/**
	 * 一小时的预报：时间、指数、主要污染物、质量级别
	 */
	public static class Hour {
		private String time;
		private String aqi;
		private String main;
		private String qlty;

		public String getTime() {
			return time;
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
