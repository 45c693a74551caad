package com.hikvision.handi.b_ym_duty.function.classduty.bean.requset;

import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Query of GET classbrand/classduty (flattened by ObjectToMap): the class and the day, both dates
 * in yyyy-MM-dd.
 */
public class ClassDutyRequsetBody extends BaseRequestBody {

    private String classId;
    private String className;
    private String currentDate;
    private String dutyDate;

    public ClassDutyRequsetBody(String classId, String className, String currentDate, String dutyDate) {
        this.classId = classId;
        this.className = className;
        this.currentDate = currentDate;
        this.dutyDate = dutyDate;
    }
}
