/*
 * Request parameters that add conf_type to the inherited base request fields and compute a digest
 * over them in getNewValue.
 */
package com.beltetra.model.request.login;

import com.beltetra.model.request.BaseRequestParams;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class GetParams extends BaseRequestParams {

	private String conf_type;

	public String getConf_type() {
		return conf_type;
	}

	public void setConf_type(String conf_type) {
		this.conf_type = conf_type;
	}
	@Override
	public String getNewValue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		map.put("conf_type", conf_type);
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
