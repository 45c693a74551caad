/*
 * Carries one row of the paged alarm-device response: how many alarms the device has, its
 * organisation name, and the time and content of its event. It also holds eventRes, which
 * AlarmDeviceAdapter does not read. All fields are plain values with getters and setters.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;


public class AlarmDeviceResponseBodyRow extends BasePageResponseBodyRow implements BaseBean {

    /**
     * Drives the adapter's badge: values above 99 appear as "99+", and 0 or less hides it.
     */
    private int count;
    private String deviceOrgName;
    private String eventRes;
    private String dateTime;
    private String eventContent;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDeviceOrgName() {
        return deviceOrgName;
    }

    public void setDeviceOrgName(String deviceOrgName) {
        this.deviceOrgName = deviceOrgName;
    }

    public String getEventRes() {
        return eventRes;
    }

    public void setEventRes(String eventRes) {
        this.eventRes = eventRes;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }
}
