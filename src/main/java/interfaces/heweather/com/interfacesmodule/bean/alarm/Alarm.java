/*
 * Holds a status and the warning list of one location. Its Item type is reused and extended by
 * AlarmAll.
 */
package interfaces.heweather.com.interfacesmodule.bean.alarm;

import java.util.List;

/**
 * 一个地区的灾害预警
 */
public class Alarm {
	private String status;
	private List<Item> alarm;

	public String getStatus() {
		return status;
	}

	public List<Item> getAlarm() {
		return alarm;
	}

	/**
	 * 一条预警：标题、级别、类型、状态、详情
	 */
	public static class Item {
		private String title;
		private String level;
		private String type;
		/**
		 * level, type and stat are kept as the raw strings received, with no mapping to constants.
		 */
		private String stat;
		private String txt;

		public String getTitle() {
			return title;
		}

		public String getLevel() {
			return level;
		}

		public String getType() {
			return type;
		}

		public String getStat() {
			return stat;
		}

		public String getTxt() {
			return txt;
		}
	}
}
