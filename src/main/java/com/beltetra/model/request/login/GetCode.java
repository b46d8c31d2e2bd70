/*
 * Serializable request bean holding a mobile number plus android_id and imei device fields, with
 * plain accessors and a toString.
 */
package com.beltetra.model.request.login;

import java.io.Serializable;

public class GetCode implements Serializable {

	private String mobile;
	private String android_id;
	private String imei;


	public String getMobile() {
		return mobile;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAndroid_id() {
		return android_id;
	}

	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
	}

	@Override
	public String toString() {
		// imei is the only field printed without surrounding quotes.
		return "GetCode{" +
				"mobile='" + mobile + '\'' +
				", imei=" + imei +
				", android_id='" + android_id + '\'' +
				'}';
	}
}
