package com.beltetra.model.request.self;

import java.io.Serializable;

/**
 * Request of the user's own lists (user/talkBpList).
 */
public class SelfListRequestInfo implements Serializable {
}
