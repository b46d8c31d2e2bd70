package com.beltetra.model;

import java.io.Serializable;

/**
 * Body of auth/getStepsReward: the step tier claimed and its gold.
 */
public class StepGetInfo implements Serializable {

	/**
	 * steps is the tier claimed, not the day's count.
	 */
	private int steps;
	private int gold;

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

}
