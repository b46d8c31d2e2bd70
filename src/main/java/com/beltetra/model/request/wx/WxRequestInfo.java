package com.beltetra.model.request.wx;

import java.io.Serializable;

/**
 * Request of WeChat/weChatAuth.
 */
public class WxRequestInfo implements Serializable {
}
