package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * Query of GET event/events. direction "default" reads from the newest alarm, "next" reads on
 * after rowKey/dateLong (the last row shown). A null deviceSerial asks for all devices; null
 * fields are left out of the query map.
 */
public class AlarmRecordListRequestBody extends BasePageRequestBody implements BaseBean {
    private String direction;
    private String rowKey;
    private Long dateLong;
    private String deviceSerial;

    public AlarmRecordListRequestBody(int pageNo, String direction, String rowKey, Long dateLong,
                                      String deviceSerial) {
        super(pageNo);
        this.direction = direction;
        this.rowKey = rowKey;
        this.dateLong = dateLong;
        this.deviceSerial = deviceSerial;
    }

    public String getDirection() {
        return direction;
    }

    public String getRowKey() {
        return rowKey;
    }

    public Long getDateLong() {
        return dateLong;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
