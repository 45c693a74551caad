/*
 * Mutable record of one class's published details: its id and name, a staff name, the display
 * alias and slogan, and the monitor's id and name. Every field is a string with a getter and
 * setter and stays null until set. No field is derived from or checked against another.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 班级信息发布内容。
 */
public class ClassPublishRes implements BaseBean {

    private String classId;
    private String className;
    private String staffName;
    private String classAlias;
    private String classSlogan;
    /**
     * monitorId and monitorName are set independently, so callers must keep the two in step.
     */
    private String monitorId;
    private String monitorName;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getClassAlias() {
        return classAlias;
    }

    public void setClassAlias(String classAlias) {
        this.classAlias = classAlias;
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

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }
}
