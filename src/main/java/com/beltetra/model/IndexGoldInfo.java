/*
 * Serializable record carrying num, name, a gold_min and gold_max pair, gold_type and exp, each
 * with a plain getter and setter.
 */
package com.beltetra.model;

import java.io.Serializable;

public class IndexGoldInfo implements Serializable{
	
	private int num;
	private String name;
	/**
	 * Nothing keeps gold_min at or below gold_max; code that treats the two as a range must check
	 * their order itself.
	 */
	private int gold_min;
	private int gold_max;
	private String gold_type;
	private int exp;

	public String getGold_type() {
		return gold_type;
	}
	
	public void setGold_type(String gold_type) {
		this.gold_type = gold_type;
	}
	
	public int getNum() {
		return num;
	}
	
	public void setNum(int num) {
		this.num = num;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getGold_max() {
		return gold_max;
	}
	
	public void setGold_max(int gold_max) {
		this.gold_max = gold_max;
	}
	
	public int getGold_min() {
		return gold_min;
	}
	
	public void setGold_min(int gold_min) {
		this.gold_min = gold_min;
	}
	
	public int getExp() {
		return exp;
	}
	
	public void setExp(int exp) {
		this.exp = exp;
	}
	
}
