/*
 * Holds one class's publish fields (alias, ID, slogan and monitorId) as plain strings with a
 * getter and setter each. Nothing is validated, so any field may still be null when read.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 班级发布的对象
 */
public class ClassPublishReq implements BaseBean {
    private String classAlias; //班级名称别名
    private String classId; //班级ID
    private String classSlogan; //班级口号
    private String monitorId;

    public String getClassAlias() {
        return classAlias;
    }

    public void setClassAlias(String classAlias) {
        this.classAlias = classAlias;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassSlogan() {
        return classSlogan;
    }

    public void setClassSlogan(String classSlogan) {
        this.classSlogan = classSlogan;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }
}
