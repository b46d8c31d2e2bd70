package com.beltetra.model.self;

import java.io.Serializable;

/**
 * One row of user/talkBpList as an agreed talk.
 */
public class AgreeInfo implements Serializable {
}
