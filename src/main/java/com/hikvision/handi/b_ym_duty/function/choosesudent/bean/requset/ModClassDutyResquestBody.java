/*
 * Holds a class id, class name and the DutyInfo rows sent as one duty update; the fields are set
 * only in the constructor and have no getters.
 */
package com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset;

import com.hikvision.handi.b_ym_duty.base.bean.DutyInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

import java.util.List;

/**
 * Body of POST classbrand/classduty/actions/updateDuty: every duty item of the class for the day.
 */
public class ModClassDutyResquestBody extends BaseRequestBody {

    private String classId;
    private String className;
    private List<DutyInfo> dutyInfoList;

    /**
     * The list is stored as passed, not copied, so later changes to it by the caller show up in
     * this body.
     */
    public ModClassDutyResquestBody(String classId, String className, List<DutyInfo> dutyInfoList) {
        this.classId = classId;
        this.className = className;
        this.dutyInfoList = dutyInfoList;
    }
}
