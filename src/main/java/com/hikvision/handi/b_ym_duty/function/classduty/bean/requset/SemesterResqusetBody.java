/*
 * Request body for loading semesters. It carries one dateTimes string, which is set only through
 * the constructor and has no getter.
 */
package com.hikvision.handi.b_ym_duty.function.classduty.bean.requset;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * desp: 获取学期请求实体
 */

public class SemesterResqusetBody extends BaseRequestBody implements BaseBean {

    private String dateTimes;

    public SemesterResqusetBody(String dateTimes) {
        this.dateTimes = dateTimes;
    }
}
