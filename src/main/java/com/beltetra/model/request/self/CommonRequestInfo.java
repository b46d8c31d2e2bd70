/*
 * Builds a signed request whose only own field is the token: getNewValue puts the base fields and
 * token into a map that StringUtils.getSortParams sorts for MD5Utils.MD5.
 */
package com.beltetra.model.request.self;

import com.beltetra.model.request.BaseRequestParams;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A signed request that carries only the token besides the base fields (user/get).
 */
public class CommonRequestInfo extends BaseRequestParams {

	private String token;

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String getNewValue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		// A null token is dropped from the signed text, but an empty one is signed as "token=".
		map.put("token", token);
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
