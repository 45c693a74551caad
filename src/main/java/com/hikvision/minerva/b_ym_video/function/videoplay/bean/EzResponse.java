package com.hikvision.minerva.b_ym_video.function.videoplay.bean;

/**
 * Reply of the EZVIZ open API: {code, msg}; code "200" is success.
 */
public class EzResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
