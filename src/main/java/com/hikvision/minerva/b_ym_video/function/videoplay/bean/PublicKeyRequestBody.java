/*
 * Holds a modulus string and an exponent string as one request object, filled together by the
 * constructor and readable or replaceable through getters and setters.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class PublicKeyRequestBody extends BaseRequestBody implements BaseBean {

    /**
     * 模量
     */
    private String modulusStr;

    private String exponentStr;

    /**
     * Stores both strings exactly as given, with no null, empty or format check, so any validation
     * has to happen before construction.
     */
    public PublicKeyRequestBody(String modulusStr, String exponentStr) {
        this.modulusStr = modulusStr;
        this.exponentStr = exponentStr;
    }

    public String getModulusStr() {
        return modulusStr;
    }

    public void setModulusStr(String modulusStr) {
        this.modulusStr = modulusStr;
    }

    public String getExponentStr() {
        return exponentStr;
    }

    public void setExponentStr(String exponentStr) {
        this.exponentStr = exponentStr;
    }
}
