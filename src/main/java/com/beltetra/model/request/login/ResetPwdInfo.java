/*
 * Builds the signed body of user/resetPass: getNewValue puts the base fields with mobile, verify
 * and pass into a map that StringUtils.getSortParams sorts into k=v text for MD5Utils.MD5.
 */
package com.beltetra.model.request.login;

import com.beltetra.model.request.BaseRequestParams;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of user/resetPass: phone, SMS code and the new password.
 */
public class ResetPwdInfo extends BaseRequestParams {

	private String mobile;
	private String verify;
	private String pass;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	@Override
	public String getNewValue() {
		// Any of the three fields left unset is null and is left out of the signed text rather
		// than signed as empty.
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		map.put("mobile", mobile);
		map.put("verify", verify);
		map.put("pass", pass);
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
