/*
 * Request parameters that carry token, ext_id and way on top of the inherited base request fields,
 * and compute a digest over all seven values in getNewValue.
 */
package com.beltetra.model.request.self;

import com.beltetra.model.request.BaseRequestParams;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CollectRequestInfo extends BaseRequestParams {

	private String token;
	private String ext_id;
	private String way;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getExt_id() {
		return ext_id;
	}

	public void setExt_id(String ext_id) {
		this.ext_id = ext_id;
	}

	public String getWay() {
		return way;
	}

	public void setWay(String way) {
		this.way = way;
	}
	@Override
	public String getNewValue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		map.put("token", token);
		map.put("ext_id", ext_id);
		map.put("way", way);
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
