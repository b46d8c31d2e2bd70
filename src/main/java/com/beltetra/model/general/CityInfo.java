package com.beltetra.model.general;

/**
 * An entry of the city, industry and place lists; read like any other parameter entry.
 */
public class CityInfo extends CommonInfo {

}
