package com.hikvision.minerva.c_ym_basiclib.config;

/**
 * URL地址配置
 *
 */

public class UrlConfig {

    /**
     * Always inserts one slash, so a trailing slash on parent or a leading slash on child gives a
     * double slash.
     */
    public static String joinPath(String parent, String child) {
        return parent + "/" + child;
    }

    public static String getAgreementUrl() {
        String url = "https://www.cloud-portal.example/minerva/agreement/agreement.htm";
        return url;
    }

    public static String getHybridUrl() {
        return "https://www.cloud-portal.example/minerva-hybrid/index.html#";
    }

}
