package com.beltetra.model;

import java.io.Serializable;

/**
 * WeChat user handed to WxLoginActivity as the "wxUserInfo" extra.
 */
public class WxUserInfo implements Serializable {

	private String openid;
	private String unionid;
	private String nickname;
	private String headimgurl;
	private int sex;

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public int getSex() {
		return sex;
	}
}
