package com.beltetra.model.self;

import java.io.Serializable;

/**
 * Holds only a private title and has no accessors, so code outside this class cannot read or set
 * it.
 */
public class VpInfo implements Serializable {
	private String title;
}
