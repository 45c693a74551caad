/*
 * Describes one school class for selection lists: its identifiers, names, grade and study section,
 * a checked flag for the UI, and three integer sort keys. refreshTotalVal folds the section, grade
 * and class keys into totalSortVal. Nothing recomputes totalSortVal on its own, so callers set the
 * three keys first and call refreshTotalVal before comparing totals. The remaining members are
 * plain accessors. toString prints the ids and names but not showName, gradeIndex, the checked
 * flag or the sort values.
 */
package com.hikvision.minerva.b_ym_publish.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * Description: 班级实体
 */
public class ClassInfo implements BaseBean {

    // 以下参数用于班级排序
    public static final long GRADE_TIMES_STEP = 10000;
    /**
     * The section weight is ten times the grade weight, so the section key dominates. Order stays
     * strictly section, then grade, then class only while gradeSortVal is below 10 and
     * classSortVal below 10000, because grade 10 adds 100000, the same as one section step.
     */
    public static final long SECTION_TIMES_STEP = 100000;
    /**
     * The class key is added unscaled, so it is the lowest-order part of the total.
     */
    public static final long CLASS_TIMES_STEP = 1;
    // 是否选中
    public boolean isChecked = false;
    // 班级ID
    private String classId;
    // 班级代码
    private String code;
    // 班级名称
    private String name;
    // 显示名称
    private String showName;
    // 班级所在年纪ID
    private String gradeId;
    // 班级所在年级排序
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
    // 据排序所需要的字段
    public int classSortVal;        // 班级排序值
    public int gradeSortVal;        // 年级排序值
    public int sectionSortVal;      // 学段排序值
    // 班级总的排序值，用于排序的比较
    public long totalSortVal;

    /**
     * Each int key is multiplied by a long constant, so the sum is computed in long and does not
     * wrap at the int range. For section 1, grade 2 and class 3 the result is 100000 + 20000 + 3 =
     * 120003.
     */
    public void refreshTotalVal() {
        totalSortVal = sectionSortVal * SECTION_TIMES_STEP + gradeSortVal * GRADE_TIMES_STEP + classSortVal *
                CLASS_TIMES_STEP;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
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

    /**
     * gradeIndex is a boxed Integer and stays null until set, so unboxing it without a check can
     * throw.
     */
    public Integer getGradeIndex() {
        return gradeIndex;
    }

    public void setGradeIndex(Integer gradeIndex) {
        this.gradeIndex = gradeIndex;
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

    @Override
    public String toString() {
        return "ClassInfo{" +
                "classId='" + classId + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", gradeId='" + gradeId + '\'' +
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
