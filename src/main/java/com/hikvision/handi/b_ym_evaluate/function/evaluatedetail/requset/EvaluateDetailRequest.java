/*
 * Holds a class id, an int isEvaluate flag and a staff id as a request body. The constructor sets
 * all three fields and each one has a plain getter and setter.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.requset;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class EvaluateDetailRequest extends BaseRequestBody implements BaseBean {

    private String classId;
    /**
     * Stored and returned exactly as given. This class checks no range or allowed values for the
     * flag.
     */
    private int isEvaluate;
    private String staffId;

    /**
     * @param classId    班级id
     * @param staffId    老师id
     */
    public EvaluateDetailRequest(String classId, int isEvaluate, String staffId) {
        this.classId = classId;
        this.isEvaluate = isEvaluate;
        this.staffId = staffId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
