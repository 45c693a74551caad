/*
 * A single attachment, holding its address, size and an image reference as three strings.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 附件数据类
 */
public class LstAccessoryBean implements BaseBean {


    private String accessoryUrl;
    /**
     * The size is a String; parse it before any arithmetic or comparison.
     */
    private String accessorySize;
    


    private String accessoryImage;

    public String getAccessoryUrl() {
        return accessoryUrl;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        this.accessoryUrl = accessoryUrl;
    }

    public String getAccessorySize() {
        return accessorySize;
    }

    public void setAccessorySize(String accessorySize) {
        this.accessorySize = accessorySize;
    }

    public String getAccessoryImage() {
        return accessoryImage;
    }

    public void setAccessoryImage(String accessoryImage) {
        this.accessoryImage = accessoryImage;
    }
}
