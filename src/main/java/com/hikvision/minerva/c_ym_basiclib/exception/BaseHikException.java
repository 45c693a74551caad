/*
 * Checked exception carrying a numeric error code and a message, which the request subscribers
 * turn into text for the user. The message is kept in its own field and never passed to Exception,
 * so getMessage returns null; use getMsg or toString.
 */
package com.hikvision.minerva.c_ym_basiclib.exception;

/**
 * 该组件所有的自定e常
 *
 */

public class BaseHikException extends Exception {

    private int code;
    private String msg;

    public BaseHikException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseHikException(包括继承自HikException){" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
