/*
 * Lists the warnings of all locations. Each Item inherits the Alarm.Item fields, which Gson also
 * fills, and adds location.
 */
package interfaces.heweather.com.interfacesmodule.bean.alarm;

import java.util.List;

/**
 * 全部地区的灾害预警
 */
public class AlarmAll {
	private String status;
	private List<Item> alarm_list;

	public String getStatus() {
		return status;
	}

	public List<Item> getAlarm_list() {
		return alarm_list;
	}

	/**
	 * 一条预警及其地区
	 */
	public static class Item extends Alarm.Item {
		private String location;

		public String getLocation() {
			return location;
		}
	}
}
