/*
 * Holds one class as returned by the class-list requests. Both pickers read its class id, name,
 * grade id, grade name and study section name; the constructor sets just those five, and every
 * other field stays null until its setter is called.
 */
package com.hikvision.minerva.classchoice.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class ClassResponseBody extends BaseResponseBody implements BaseBean{

    /**
     * Key under which ChoiceClassView stores names and the saved selection, and the id of each
     * class filter item in ChooseStudentActivity.
     */
    private String classId;
    private String code;
    /**
     * Last part of a ChoiceClassView title and the label of a class item in ChooseStudentActivity.
     */
    private String name;
    /**
     * ChooseStudentActivity groups classes by this value, so classes that share it land under one
     * grade entry.
     */
    private String gradeId;
    private String classAdviserId;
    private String remark;
    private String classRoomId;
    private String classAdviserName;
    /**
     * Joined with the section name into titles, section first; ChoiceClassView substitutes an
     * empty string when either is null.
     */
    private String gradeName;
    private String studySectionName;
    private String studySectionId;

    public ClassResponseBody(String classId, String name, String gradeId,
                             String gradeName, String studySectionName) {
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
