package com.beltetra.model.request.msg;

import java.io.Serializable;

/**
 * Request of a paged list (user/huntingLists, user/myMsg).
 */
public class ComListRequestInfo implements Serializable {
}
