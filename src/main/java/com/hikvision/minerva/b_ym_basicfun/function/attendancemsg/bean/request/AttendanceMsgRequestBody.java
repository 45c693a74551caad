package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * @描述：考勤信息列表请求参数实体类
 */
public class AttendanceMsgRequestBody extends BasePageRequestBody implements BaseBean {

    /**
     * All four values pass unchanged to the base page request; this class adds no fields.
     */
    public AttendanceMsgRequestBody(int pageNum, String startTime, String endTime, Long classId) {
        super(pageNum, startTime, endTime, classId);
    }
}
