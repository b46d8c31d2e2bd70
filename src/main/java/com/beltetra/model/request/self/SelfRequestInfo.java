/*
 * Builds the signed body of user/update: getNewValue puts the base fields, token and the four
 * profile fields into a map that StringUtils.getSortParams sorts into k=v text for MD5Utils.MD5.
 */
package com.beltetra.model.request.self;

import com.beltetra.model.request.BaseRequestParams;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of user/update: the profile fields the profile screen edits.
 */
public class SelfRequestInfo extends BaseRequestParams {

	private String token;
	/**
	 * sex is a String here, unlike the int in RegisterRequestInfo, so an unset sex is left out of
	 * the signed text instead of signing sex=0.
	 */
	private String sex;
	private String real_name;
	private String wechat;
	private String province;

	public void setToken(String token) {
		this.token = token;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	@Override
	public String getNewValue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		// Unlike ImgRequestInfo, an empty token is not turned into null here, so it is signed as
		// "token=".
		map.put("token", token);
		map.put("sex", sex);
		map.put("real_name", real_name);
		map.put("wechat", wechat);
		map.put("province", province);
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
