package com.hikvision.minerva.classphoto.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

/**
 * Paging fields come from BasePageResponseBodyRow. This row adds event details with plain getters
 * and setters.
 */
public class AlarmDeviceResponseBodyRow extends BasePageResponseBodyRow implements BaseBean {

    /**
     * count is a primitive int, so an absent value reads as 0, never null.
     */
    private int count;
    private String deviceOrgName;
    private String eventRes;
    /**
     * dateTime is kept as raw text, and no parsing or format check is done here.
     */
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
