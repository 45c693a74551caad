package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * Query of the alarm (event) records, GET event/events: a page, the paging direction ("default"
 * for the first page), the rowKey and time of the last row already loaded, and optionally one
 * device.
 */
public class AlarmRecordListRequestBody extends BasePageRequestBody {

    private String direction;
    private String rowKey;
    private Long dateLong;
    private String deviceSerial;

    public AlarmRecordListRequestBody(int pageNo, String direction, String rowKey, Long dateLong, String deviceSerial) {
        super(pageNo);
        this.direction = direction;
        this.rowKey = rowKey;
        this.dateLong = dateLong;
        this.deviceSerial = deviceSerial;
    }
}
