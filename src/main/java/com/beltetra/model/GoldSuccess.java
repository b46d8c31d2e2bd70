package com.beltetra.model;

/**
 * Answer of auth/getGoldReward; the app is handed its data, the user's new gold total.
 */
public class GoldSuccess {

	/**
	 * Only the gold total is read from data.
	 */
	public static class DataBean {

		private int gold;

		public int getGold() {
			return gold;
		}
	}

}
