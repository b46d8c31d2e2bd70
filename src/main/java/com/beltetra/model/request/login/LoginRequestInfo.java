/*
 * Holds the auth/login fields, filled only through setters; unlike the signed request classes it
 * extends no BaseRequestParams and has no getNewValue, so no digest is made here.
 */
package com.beltetra.model.request.login;

import java.io.Serializable;

/**
 * Body of auth/login. login_type "mobile" sends mobile and code; "weixin" sends the WeChat
 * openid, unionid, nickname and head image.
 */
public class LoginRequestInfo implements Serializable {

	/**
	 * Nothing here checks that the fields set match login_type; a mobile login can still carry
	 * openid or nickname if a caller sets them.
	 */
	private String login_type;
	private String mobile;
	private String code;
	private String openid;
	private String unionid;
	private String nickname;
	private String headimgurl;
	/**
	 * imei and android_id have setters of their own and are not tied to either login_type.
	 */
	private String imei;
	private String android_id;

	public void setLogin_type(String login_type) {
		this.login_type = login_type;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
	}
}
