package com.beltetra.model.response;

import java.io.Serializable;

/**
 * The user's profile as user/get answers it; the profile screen gets it as its "info" extra.
 * sex is "1" 男, "2" 女, "0" 保密; bind_wechat_status 2 means WeChat is bound.
 */
public class SelfInfo implements Serializable {

	private String head_url;
	private String province;
	private String province_cn;
	private String city;
	/**
	 * Compare it as a String: "1", not 1.
	 */
	private String sex;
	private String real_name;
	private String mobile;
	/**
	 * An int, so a missing status reads 0. Only 2 means WeChat is bound.
	 */
	private int bind_wechat_status;

	public String getHead_url() {
		return head_url;
	}

	public String getProvince() {
		return province;
	}

	public String getProvince_cn() {
		return province_cn;
	}

	public String getCity() {
		return city;
	}

	public String getSex() {
		return sex;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getMobile() {
		return mobile;
	}

	public int getBind_wechat_status() {
		return bind_wechat_status;
	}
}
