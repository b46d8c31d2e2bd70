package com.beltetra.model.request;

import com.beltetra.base.App;
import com.beltetra.utils.MD5Utils;
import com.beltetra.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Fields every signed request carries. version and platform start as the app's version name and
 * "android"; request_id is made once per request, so the value signed is the value sent.
 * chkValue is getNewValue() of the fields as sent.
 */
public class BaseRequestParams implements Serializable {

	protected String version = App.getVersion();
	protected String platform = "android";
	/**
	 * Fixed when the object is built, so build a new object for each request to get a new id.
	 */
	protected String request_id = UUID.randomUUID().toString().replace("-", "");
	protected String cmd;
	protected String chkValue;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPlatform() {
		return platform;
	}

	public String getRequest_id() {
		return request_id;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setChkValue(String chkValue) {
		this.chkValue = chkValue;
	}

	/**
	 * MD5 of the base fields; a subclass with more fields overrides it to sign them too.
	 */
	public String getNewValue() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", version);
		map.put("platform", platform);
		map.put("request_id", request_id);
		// Call after setCmd: the map takes the fields as they are at this moment.
		map.put("cmd", cmd);
		// chkValue is not in the map, so the signature never covers itself.
		return MD5Utils.MD5(StringUtils.getSortParams(map));
	}
}
