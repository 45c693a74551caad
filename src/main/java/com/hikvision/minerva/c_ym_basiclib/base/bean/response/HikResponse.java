package com.hikvision.minerva.c_ym_basiclib.base.bean.response;

/**
 * The server's envelope: code 0 is success, message explains a failure, data carries the body.
 */
public class HikResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
