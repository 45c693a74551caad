/*
 * Empty response type for alarm handling, with every field coming from BaseResponseBody.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class AlarmHandleResponseBody extends BaseResponseBody implements BaseBean {

}
