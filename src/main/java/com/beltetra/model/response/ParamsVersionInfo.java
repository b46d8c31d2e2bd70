/*
 * Holds the index/welcome answer, read only through getters; ParamsVersionUtils compares conf with
 * the stored versions and stores conf after the groups are fetched.
 */
package com.beltetra.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * index/welcome: the server's parameter group versions (group name to version) and the app's
 * update information.
 */
public class ParamsVersionInfo implements Serializable {

	/**
	 * ParamsVersionUtils.getParamsStr calls equals on each value, so a group here must not map to
	 * null; a null conf as a whole is allowed.
	 */
	private Map<String, String> conf;

	/**
	 * update and update_type are ints, so a key missing from the answer reads 0.
	 */
	private int update;

	private String dw_url;

	private String customer_tel;

	private List<String> ver_info;

	private String size;

	private String update_date;

	private String ver_app;

	private String version;

	private int update_type;

	public Map<String, String> getConf() {
		return conf;
	}

	public int getUpdate() {
		return update;
	}

	public String getDw_url() {
		return dw_url;
	}

	public String getCustomer_tel() {
		return customer_tel;
	}

	public List<String> getVer_info() {
		return ver_info;
	}

	public String getSize() {
		return size;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public String getVer_app() {
		return ver_app;
	}

	public String getVersion() {
		return version;
	}

	public int getUpdate_type() {
		return update_type;
	}
}
