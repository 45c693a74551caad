package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * @描述：考勤信息列表请求参数实体类
 */
public class AttendanceMsgRequestBody extends BasePageRequestBody implements BaseBean {

    private String startTime;
    private String endTime;
    private Long classId;

    /**
     * The page goes to the base page request; the time range and class are this request's own.
     */
    public AttendanceMsgRequestBody(int pageNum, String startTime, String endTime, Long classId) {
        super(pageNum);
        this.startTime = startTime;
        this.endTime = endTime;
        this.classId = classId;
    }
}
