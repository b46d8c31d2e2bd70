/*
 * Holds a status and one city entry. All values stay strings as received, including pub_time.
 */
package interfaces.heweather.com.interfacesmodule.bean.air.now;

/**
 * 空气质量实况
 */
public class AirNow {
	private String status;
	/**
	 * The field name matches the JSON key air_now_city, which Gson needs to fill it.
	 */
	private City air_now_city;

	public String getStatus() {
		return status;
	}

	public City getAir_now_city() {
		return air_now_city;
	}

	/**
	 * 城市空气质量实况：指数、主要污染物、质量级别、发布时间
	 */
	public static class City {
		private String aqi;
		private String main;
		private String qlty;
		private String pub_time;

		public String getAqi() {
			return aqi;
		}

		public String getMain() {
			return main;
		}

		public String getQlty() {
			return qlty;
		}

		public String getPub_time() {
			return pub_time;
		}
	}
}
