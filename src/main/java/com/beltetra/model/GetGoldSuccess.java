package com.beltetra.model;

/**
 * Data of auth/getStepsReward (the user's new gold total); the home screen reads none of it.
 */
public class GetGoldSuccess {

}
