package com.beltetra.model.general;

import java.io.Serializable;

/**
 * One item of the latest news.
 */
public class TextModel implements Serializable {
}
