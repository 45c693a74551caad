/*
 * Carries the extra part of a push message and doubles as an ObjectBox entity. PushHandler reads
 * pushModuleType to choose a branch and reads eventRes for event pushes. For salary pushes it
 * stores the whole object through PushReceiveBodyCursor. Only the department and personnel fields,
 * dateTime, tenantId, isRead and id are written to the store; the device, event and status fields
 * are held only in memory after parsing.
 */
package com.hikvision.minerva.c_ym_basiclib.push.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class PushReceiveBody implements BaseBean {

    /**
     * Selects the branch in PushHandler.handlePush and becomes the FROM extra of the notification
     * intent; when it is null, handling ends after the notification.
     */
    private String pushModuleType;

    /**
     * The fields from here through status have no Property in PushReceiveBodyEntityInfo, so
     * PushReceiveBodyCursor.putBody never writes them.
     */
    private String deviceType;
    private String eventContent;
    private String deviceTypeName;
    private String eventType;
    private String dealDetail;

    private String deviceOrgId;
    private String picUrl;

    /**
     * For event pushes PushHandler posts this value on RxBus as it is, including null.
     */
    private String eventRes;
    private String deviceOrgName;
    private String eventName;

    /**
     * Kept as a String; no code here parses it into a number.
     */
    private String dateLong;

    private String rowKey;
    private String status;
    /**
     * False for a new object; putBody stores it as 1 or 0 in the isRead column.
     */
    private boolean isRead = false;

    public String getPushModuleType() {
        return pushModuleType;
    }

    public void setPushModuleType(String pushModuleType) {
        this.pushModuleType = pushModuleType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }

    public String getDeviceOrgId() {
        return deviceOrgId;
    }

    public void setDeviceOrgId(String deviceOrgId) {
        this.deviceOrgId = deviceOrgId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getEventRes() {
        return eventRes;
    }

    public void setEventRes(String eventRes) {
        this.eventRes = eventRes;
    }

    public String getDeviceOrgName() {
        return deviceOrgName;
    }

    public void setDeviceOrgName(String deviceOrgName) {
        this.deviceOrgName = deviceOrgName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getDateLong() {
        return dateLong;
    }

    public void setDateLong(String dateLong) {
        this.dateLong = dateLong;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Protected so PushReceiveBodyCursor and the IdGetter in this package can read and assign it
     * directly. It is 0 on a body that has never been put, and putBody writes the id used by the
     * store back here.
     */
    protected long id;

    /**
     * These seven strings are stored in columns 1 to 7 in the order declared here, with isRead in
     * column 8 and id in column 9.
     */
    private String departmentName;
    private String dateTime;
    private String personnelName;
    private String personnelId;
    private String departmentId;
    private String tenantId;
    private String personnelNo;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPersonnelNo() {
        return personnelNo;
    }

    public void setPersonnelNo(String personnelNo) {
        this.personnelNo = personnelNo;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        // A non-zero id makes the next put write to that id instead of taking a fresh one.
        this.id = id;

    }
}
