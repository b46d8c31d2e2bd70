package com.beltetra.base;

/**
 * 服务器地址
 */
public class BaseUrl {

    /**
     * The backend's base URL. It is a setting: the system property beltetra.backend.port picks the
     * port of the server on this machine (18080 when unset).
     */
    public static String ip = "http://127.0.0.1:" + Integer.getInteger("beltetra.backend.port", 18080) + "/";
}
