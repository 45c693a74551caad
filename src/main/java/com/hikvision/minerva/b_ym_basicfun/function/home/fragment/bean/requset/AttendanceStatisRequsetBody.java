/*
 * Holds the two values sent for an attendance-statistics request, a tenant id and an attendance
 * type. HomeDataPresenter turns it into a map for the repository call.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * @description: 考勤统计请求对象
 */
public class AttendanceStatisRequsetBody extends BaseRequestBody implements BaseBean{

    private String attendanceType; // 考勤类型
    private String alternativeTenantId;// 租户id

    /**
     * The tenant id comes first here, unlike the field order. Both are strings, so swapped
     * arguments still compile.
     */
    public AttendanceStatisRequsetBody(String alternativeTenantId,String attendanceType) {
        this.attendanceType = attendanceType;
        this.alternativeTenantId = alternativeTenantId;
    }

    public String getAlternativeTenantId() {
        return alternativeTenantId;
    }

    public void setAlternativeTenantId(String alternativeTenantId) {
        this.alternativeTenantId = alternativeTenantId;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }
}
