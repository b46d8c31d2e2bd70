package com.beltetra.model.general;

import java.io.Serializable;

/**
 * The brand banner of the home page.
 */
public class HtmlBean implements Serializable {
}
