package com.hikvision.minerva.c_ym_basiclib.msg;

/**
 * An EventBus message: subscribers pick it out by type and read data.
 */
public class MessageInfo<T> {
    private String type;
    private T data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
