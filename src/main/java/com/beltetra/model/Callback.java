package com.beltetra.model;

import com.beltetra.model.response.LoginInfo;

/**
 * Answer of sendcode and register. The role screens subscribe a MyObserver of LoginInfo to
 * register, so it carries the LoginInfo shape.
 */
public class Callback extends LoginInfo {
}
