/*
 * Holds three text values, a token, an app key and an encryption flag, each with a plain getter
 * and setter and no checks.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class VideoKeyResponseBody extends BaseResponseBody implements BaseBean {

    private String ezvizToken;

    private String appKey;

    /**
     * The encryption flag is kept as a String, not a boolean, so any text is accepted and an unset
     * flag reads as null. The field itself is declared after these two accessors.
     */
    public String getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(String isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    /**
     * 是否开启加密
     */
    private String isEncrypt;

    public String getEzvizToken() {
        return ezvizToken;
    }

    public void setEzvizToken(String ezvizToken) {
        this.ezvizToken = ezvizToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
