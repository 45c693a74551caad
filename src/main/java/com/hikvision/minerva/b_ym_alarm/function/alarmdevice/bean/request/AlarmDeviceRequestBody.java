package com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;


/**
 * Paging request for the alarm device list; adds nothing to the base paging fields.
 */
public class AlarmDeviceRequestBody extends BasePageRequestBody implements BaseBean {


    public AlarmDeviceRequestBody(int pageNo, String direction) {
        super(pageNo, direction);
    }

}
