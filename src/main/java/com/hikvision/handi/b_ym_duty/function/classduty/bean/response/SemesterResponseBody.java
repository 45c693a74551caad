/*
 * One semester as returned by the semester request and passed to the view through
 * onSemestersLoaded. There is no declared constructor, so every field starts null until a setter
 * fills it.
 */
package com.hikvision.handi.b_ym_duty.function.classduty.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * desp: 学期数据返回实体
 */

public class SemesterResponseBody extends BaseResponseBody implements BaseBean {

    private String semesterId;
    /**
     * This is a String, not a number, so comparing or sorting by it is textual unless the caller
     * parses it.
     */
    private String semesterIndex;
    private String semesterYear;
    /**
     * The study and work times are kept as received. Nothing here parses them, checks their
     * format, or checks that start comes before end.
     */
    private String studyEndTime;
    private String studyStartTime;
    private String tenantId;
    private String workEndTime;
    private String workStartTime;

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public String getSemesterIndex() {
        return semesterIndex;
    }

    public void setSemesterIndex(String semesterIndex) {
        this.semesterIndex = semesterIndex;
    }

    public String getSemesterYear() {
        return semesterYear;
    }

    public void setSemesterYear(String semesterYear) {
        this.semesterYear = semesterYear;
    }

    public String getStudyEndTime() {
        return studyEndTime;
    }

    public void setStudyEndTime(String studyEndTime) {
        this.studyEndTime = studyEndTime;
    }

    public String getStudyStartTime() {
        return studyStartTime;
    }

    public void setStudyStartTime(String studyStartTime) {
        this.studyStartTime = studyStartTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }
}
