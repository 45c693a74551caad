package com.hikvision.minerva.b_ym_leave.function.newleave.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Query of GET education/workRestGroups/actions/findWorkRestInfoByClass: the class whose
 * timetable (rest periods) is asked for.
 */
public class WorkResInfoRequsetBody extends BaseRequestBody implements BaseBean {
    private String classId;

    public WorkResInfoRequsetBody(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }
}
