package com.hikvision.minerva.classphoto.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

public class AlarmDeviceRequestBody extends BasePageRequestBody implements BaseBean {

    /**
     * Adds no fields. pageNo and deviceName are passed straight to BasePageRequestBody.
     */
    public AlarmDeviceRequestBody(int pageNo, String deviceName) {
        super(pageNo, deviceName);
    }

}
