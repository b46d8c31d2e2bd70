package com.beltetra.model.self;

import java.io.Serializable;

/**
 * One row of user/huntingLists.
 */
public class HuntListInfo implements Serializable {
}
