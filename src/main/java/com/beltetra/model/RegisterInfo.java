/*
 * Setter-only request body: the fields are filled before the call and read only when it is
 * serialized.
 */
package com.beltetra.model;

import java.io.Serializable;

/**
 * Body of auth/register from the register screen: phone, SMS code and password.
 */
public class RegisterInfo implements Serializable {

	private String mobile;
	private String code;
	private String password;
	/**
	 * imei and android_id identify the device, alongside the account fields.
	 */
	private String imei;
	private String android_id;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
	}
}
