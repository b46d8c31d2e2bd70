package com.beltetra.model.general;

import java.io.Serializable;

/**
 * One advertising image of the home page.
 */
public class BannerModel implements Serializable {
}
