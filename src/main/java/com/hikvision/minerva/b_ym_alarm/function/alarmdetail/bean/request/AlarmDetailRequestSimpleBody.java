/*
 * Request base carrying a timestamp and two key strings, shared with the row-key subclass that
 * fills them in.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class AlarmDetailRequestSimpleBody extends BaseRequestBody implements BaseBean {
    protected String modulusStr;
    protected String exponentStr;
    protected Long timeStamp;

}
