package com.beltetra.model.self;

import java.io.Serializable;

/**
 * One row of user/talkBpList as an application.
 */
public class ApplyInfo implements Serializable {
}
