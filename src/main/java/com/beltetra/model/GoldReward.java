/*
 * Serializable holder for a gold reward record with four fields and plain getters and setters;
 * nothing is validated or defaulted, so unset ints read as zero and gold_type as null.
 */
package com.beltetra.model;

import java.io.Serializable;

public class GoldReward implements Serializable {

	private int gold_id;
	private int gold;
	private String gold_type;
	private int fb;

	public int getGold_id() {
		return gold_id;
	}

	public void setGold_id(int gold_id) {
		this.gold_id = gold_id;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public String getGold_type() {
		return gold_type;
	}

	public void setGold_type(String gold_type) {
		this.gold_type = gold_type;
	}

	public int getFb() {
		return fb;
	}

	public void setFb(int fb) {
		this.fb = fb;
	}

}
