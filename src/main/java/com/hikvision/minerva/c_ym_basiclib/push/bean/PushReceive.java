package com.hikvision.minerva.c_ym_basiclib.push.bean;

/**
 * A pass-through push message: the notification's title and text, and its body in extra.
 */
public class PushReceive {
    private String title;
    private String text;
    private PushReceiveBody extra;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public PushReceiveBody getExtra() {
        return extra;
    }
}
