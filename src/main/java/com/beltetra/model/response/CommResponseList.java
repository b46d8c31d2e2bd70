package com.beltetra.model.response;

import java.io.Serializable;

/**
 * A list answer whose rows are T.
 */
public class CommResponseList<T> implements Serializable {
}
