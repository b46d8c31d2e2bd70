/*
 * Serializable pair of image strings, big and sml, whose getters turn a null field into an empty
 * string.
 */
package com.beltetra.model.general;

import java.io.Serializable;

public class ImgBean implements Serializable {

	private String big;
	private String sml;

	public String getBig() {
		return big==null?"":big;
	}

	public void setBig(String big) {
		this.big = big;
	}

	public String getSml() {
		return sml==null?"":sml;
	}

	public void setSml(String sml) {
		this.sml = sml;
	}

}
