package com.beltetra.model;

import java.io.Serializable;

/**
 * auth/getAdStauts: the ad switch.
 */
public class AdOpenInfo implements Serializable {
}
