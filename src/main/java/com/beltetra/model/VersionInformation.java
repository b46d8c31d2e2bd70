package com.beltetra.model;

import java.io.Serializable;

/**
 * Update information of the newest app version, kept in App after the splash.
 */
public class VersionInformation implements Serializable {

	/**
	 * Gson or the setters fill these fields; only update_type has a getter.
	 */
	private String size;

	private String update_date;

	private String ver_app;

	private String version;

	/**
	 * 1: the update is downloaded from the H5 address; otherwise from the app market.
	 */
	private int update_type;

	public void setSize(String size) {
		this.size = size;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

	public void setVer_app(String ver_app) {
		this.ver_app = ver_app;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getUpdate_type() {
		return update_type;
	}

	public void setUpdate_type(int update_type) {
		this.update_type = update_type;
	}
}
