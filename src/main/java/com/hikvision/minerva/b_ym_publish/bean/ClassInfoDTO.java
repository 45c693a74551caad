/*
 * Carries the same class record as ClassInfo, but it stores the name as className and has no
 * checked flag, display name or sort keys. The no-argument constructor leaves every field null.
 * The other constructor fills only classId and className. All other members are plain accessors,
 * plus a toString that lists every field.
 */
package com.hikvision.minerva.b_ym_publish.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * Description: 班级实体
 */
public class ClassInfoDTO implements BaseBean {

    // 班级ID
    private String classId;
    // 班级代码
    private String code;
    // 班级名称
    private String className;
    // 班级所在年纪ID
    private String gradeId;
    /**
     * Boxed, so it is null until set; toString prints it unquoted, unlike the string fields.
     */
    private Integer gradeIndex;
    // 班级班主任
    private String classAdviserId;
    // 班级备注
    private String remark;
    // 班级教室ID
    private String classRoomId;
    // 班级班主任名称
    private String classAdviserName;
    // 班级年级名称
    private String gradeName;
    // 班级年级所在学段的名称
    private String studySectionName;
    // 班级年级所在学段的ID
    private String studySectionId;

    /**
     * Every field starts null; the setters fill them afterwards.
     */
    public ClassInfoDTO() {
    }

    /**
     * Only classId and className are set; the code, grade, section, adviser, room and remark
     * fields remain null.
     */
    public ClassInfoDTO(String classId, String className) {
        this.classId = classId;
        this.className = className;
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

    /**
     * Holds what ClassInfo stores as name, so any mapping between the two classes must pair
     * className with name rather than match by field name.
     */
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    public Integer getGradeIndex() {
        return gradeIndex;
    }

    public void setGradeIndex(Integer gradeIndex) {
        this.gradeIndex = gradeIndex;
    }

    /**
     * The output includes gradeIndex, which ClassInfo.toString leaves out, so the strings for the
     * two classes differ even when the values match.
     */
    @Override
    public String toString() {
        return "ClassInfoDTO{" +
                "classId='" + classId + '\'' +
                ", code='" + code + '\'' +
                ", className='" + className + '\'' +
                ", gradeId='" + gradeId + '\'' +
                ", gradeIndex=" + gradeIndex +
                ", classAdviserId='" + classAdviserId + '\'' +
                ", remark='" + remark + '\'' +
                ", classRoomId='" + classRoomId + '\'' +
                ", classAdviserName='" + classAdviserName + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", studySectionName='" + studySectionName + '\'' +
                ", studySectionId='" + studySectionId + '\'' +
                '}';
    }
}
