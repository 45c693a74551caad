/*
 * Mutable record for one resource: its address, name and size, each with a getter and setter and
 * no checks. The strings stay null and resourceSize stays 0 until they are set.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 校务公开的资源（图片或视频）。
 */
public class CampusPublicityResource implements BaseBean {

    private String resourceUrl;
    private String resourceName;
    private long resourceSize;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public long getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }
}
