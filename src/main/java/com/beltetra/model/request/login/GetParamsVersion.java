/*
 * Builds the signed body of index/welcome: getNewValue puts the four base fields and conf into a
 * map, which StringUtils.getSortParams turns into sorted k=v text for MD5Utils.MD5.
 */
package com.beltetra.model.request.login;

import com.beltetra.model.request.BaseRequestParams;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * index/welcome: conf carries the parameter group versions stored on the device.
 */
public class GetParamsVersion extends BaseRequestParams {

	private String conf;

	public void setConf(String conf) {
		this.conf = conf;
	}

	@Override
	public String getNewValue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		map.put("cmd", cmd);
		// A null conf leaves no conf pair in the signed text, since getSortParams skips null
		// values.
		map.put("conf", conf);
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
