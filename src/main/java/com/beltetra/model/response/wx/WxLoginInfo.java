package com.beltetra.model.response.wx;

import java.io.Serializable;

/**
 * Answer of WeChat/weChatAuth.
 */
public class WxLoginInfo implements Serializable {
}
