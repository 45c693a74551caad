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
        String url = server("https://www.cloud-portal.example/minerva/agreement/agreement.htm");
        return url;
    }

    public static String getHybridUrl() {
        return server("https://www.cloud-portal.example/minerva-hybrid/index.html#");
    }

    /**
     * The setting {@code minerva.server} (a system property such as http://127.0.0.1:8080), when
     * set, replaces the scheme, host and port of a server address; the path stays.
     */
    public static String server(String url) {
        String origin = System.getProperty("minerva.server");
        return origin == null ? url : url.replaceFirst("^https?://[^/]+", origin);
    }

}
