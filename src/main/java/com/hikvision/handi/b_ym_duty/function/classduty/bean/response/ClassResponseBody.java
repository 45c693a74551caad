/*
 * Holds one class entry from the class list request, as handed to the view's onClassesLoaded.
 * Besides the class and its grade and study section, it carries optional code, remark, classroom
 * and adviser details. Each field is a String with a plain getter and setter, and nothing here
 * checks or links their values.
 */
package com.hikvision.handi.b_ym_duty.function.classduty.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * desp: 班级列表实体
 */

public class ClassResponseBody extends BaseResponseBody implements BaseBean {

    private String classId;
    private String code;
    private String name;
    private String gradeId;
    private String classAdviserId;
    private String remark;
    private String classRoomId;
    /**
     * This and classAdviserId are set independently, so one may be filled while the other is null.
     */
    private String classAdviserName;
    private String gradeName;
    private String studySectionName;

    /**
     * Set only through setStudySectionId. The constructor takes the section name but not its id,
     * so an object built that way has the name without the id.
     */
    private String studySectionId;

    /**
     * Fills only classId, name, gradeId, gradeName and studySectionName. code, remark,
     * classRoomId, both adviser fields and studySectionId stay null until their setters are
     * called.
     */
    public ClassResponseBody(String classId, String name, String gradeId, String gradeName, String studySectionName) {
        this.classId = classId;
        this.name = name;
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.studySectionName = studySectionName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getClassAdviserId() {
        return classAdviserId;
    }

    public void setClassAdviserId(String classAdviserId) {
        this.classAdviserId = classAdviserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(String classRoomId) {
        this.classRoomId = classRoomId;
    }

    public String getClassAdviserName() {
        return classAdviserName;
    }

    public void setClassAdviserName(String classAdviserName) {
        this.classAdviserName = classAdviserName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStudySectionName() {
        return studySectionName;
    }

    public void setStudySectionName(String studySectionName) {
        this.studySectionName = studySectionName;
    }

    public String getStudySectionId() {
        return studySectionId;
    }

    public void setStudySectionId(String studySectionId) {
        this.studySectionId = studySectionId;
    }
}
