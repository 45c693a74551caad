/*
 * Business-error subtype that passes its code and message to BaseHikException unchanged.
 */
package com.hikvision.minerva.c_ym_basiclib.exception;

/**
 * 该组件业务类e常
 *
 */

public class HikBusinessException extends BaseHikException {
    public HikBusinessException(int code, String msg) {
        super(code, msg);
    }
}
