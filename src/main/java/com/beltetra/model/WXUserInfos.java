/*
 * Read-only holder for the WeChat profile answer; with no setters, its fields are filled only by
 * deserialization.
 */
package com.beltetra.model;

import java.io.Serializable;

/**
 * WeChat's sns/userinfo answer: the profile fields that WXEntryActivity reads.
 */
public class WXUserInfos implements Serializable {

	private String openid;
	private String unionid;
	private String nickname;
	private String headimgurl;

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
}
