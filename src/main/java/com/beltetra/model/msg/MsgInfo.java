package com.beltetra.model.msg;

import java.io.Serializable;

/**
 * One message of user/myMsg.
 */
public class MsgInfo implements Serializable {
}
