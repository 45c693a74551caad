/*
 * Network-error subtype that passes its code and message to BaseHikException unchanged; the
 * subscribers handle it like any BaseHikException.
 */
package com.hikvision.minerva.c_ym_basiclib.exception;

/**
 * 该组件所有的网络请求类e常
 *
 */

public class HikNetworkException extends BaseHikException {

    public HikNetworkException(int code, String msg) {
        super(code, msg);
    }
}
