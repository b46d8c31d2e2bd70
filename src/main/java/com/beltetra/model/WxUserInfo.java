package com.beltetra.model;

/**
 * WeChat user handed to WxLoginActivity as the "wxUserInfo" extra: WXUserInfos with the sex.
 */
public class WxUserInfo extends WXUserInfos {

	/**
	 * sex stays 0 when WeChat's answer has no sex field.
	 */
	private int sex;

	public int getSex() {
		return sex;
	}
}
