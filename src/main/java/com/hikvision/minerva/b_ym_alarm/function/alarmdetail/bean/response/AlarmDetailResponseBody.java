package com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * One alarm as GET event/events/{rowKey} returns it. status 0 = not handled, 1 = handled.
 * default1 "1" means the picture is encrypted and default2 holds its key (RSA-encrypted with the
 * key sent in the request); default3 is the channel text.
 */
public class AlarmDetailResponseBody extends BaseResponseBody implements BaseBean {
    private String rowKey;
    private int status;
    private String picUrl;
    private String eventName;
    private String eventContent;
    private String dateTime;
    private String deviceOrgName;
    private String dealDetail;
    private String dealMan;
    private String dealTime;
    private String default1;
    private String default2;
    private String default3;

    public String getRowKey() {
        return rowKey;
    }

    public int getStatus() {
        return status;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventContent() {
        return eventContent;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDeviceOrgName() {
        return deviceOrgName;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public String getDealMan() {
        return dealMan;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getDefault1() {
        return default1;
    }

    public String getDefault2() {
        return default2;
    }

    public void setDefault2(String default2) {
        this.default2 = default2;
    }

    public String getDefault3() {
        return default3;
    }
}
