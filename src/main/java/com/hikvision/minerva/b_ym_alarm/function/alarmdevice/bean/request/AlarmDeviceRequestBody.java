package com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;


/**
 * Paging request for the alarm device list: the base paging fields plus the paging direction.
 */
public class AlarmDeviceRequestBody extends BasePageRequestBody implements BaseBean {

    private String direction;

    public AlarmDeviceRequestBody(int pageNo, String direction) {
        super(pageNo);
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

}
