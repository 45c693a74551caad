/*
 * Holds one student row from a paged response: identity, class, grade and study-section names,
 * contact and photo URLs, certificate, address and date fields, plus view state kept on the
 * client. The setters for studentNumber and studentName also overwrite showStudentNumber and
 * showStudentName, so the display copies follow the raw values unless set again afterwards.
 * firstLetter is the only value compareTo reads, and isTitle and isSelected carry list state that
 * is not part of the server data.
 */
package com.hikvision.minerva.b_ym_common.function.student.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

/**
 * Because compareTo never returns 0, two rows never count as equal when ordered by it, so a sorted
 * set built on it keeps every row, even rows sharing a first letter.
 */
public class StudentResponseBodyRow extends BasePageResponseBodyRow implements BaseBean, Comparable<StudentResponseBodyRow> {
    private String studentId = null;//学生id (String类型)
    private String classId = null;//班级id (String类型)
    private String className = null;
    private String studentNumber = null;//学生学号 (String类型)
    private String studentName = null;//学生姓名 (String类型)
    /**
     * Primitive, so it reads 0 when the response leaves it out; the meaning of each code is not
     * defined here.
     */
    private int studentSex;//性别
    private int studentType;//学生类型
    private String studentFacepicUrl = null;//学生头像大图(String类型)
    private String studentFacethumbnailUrl = null;//学生头像小图(String类型)
    private String studentPicUrl = null;//学生图片路径(String类型)
    private String studentPhone = null;//学生电话(String类型)
    private String comment = null;
    private String gradeName;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * studySectionName, tenantId and isDelete are declared further down, with the other fields.
     */
    public String getStudySectionName() {
        return studySectionName;
    }

    public void setStudySectionName(String studySectionName) {
        this.studySectionName = studySectionName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * 学生卡号
     */
    private String studentCardNos;

    /**
     * Held as one string; nothing in this class splits it into separate card numbers.
     */
    public String getStudentCardNos() {
        return studentCardNos;
    }

    public void setStudentCardNos(String studentCardNos) {
        this.studentCardNos = studentCardNos;
    }

    /**
     * 家长列表
     */
    private String parentList;

    /**
     * Held as a raw string; nothing in this class parses it into entries.
     */
    public String getParentList() {
        return parentList;
    }

    public void setParentList(String parentList) {
        this.parentList = parentList;
    }

    /**
     * Display copy of studentName; setStudentName overwrites it, so call setShowStudentName after
     * that setter when the shown text must differ.
     */
    private String showStudentName;

    public String getShowStudentName() {
        return showStudentName;
    }

    public void setShowStudentName(String showStudentName) {
        this.showStudentName = showStudentName;
    }

    private String showStudentNumber;

    public String getShowStudentNumber() {
        return showStudentNumber;
    }

    public void setShowStudentNumber(String showStudentNumber) {
        this.showStudentNumber = showStudentNumber;
    }

    /**
     * Client-side selection flag; compareTo ignores it.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private String studentCertificateNumber;
    /**
     * Primitive like studentSex, so it reads 0 when absent.
     */
    private int studentCertificateType;
    private String studentNative = null;//学生籍贯(String类型)
    private String studentNation;//学生民族(String类型)
    private String studentAddress = null;//学生地址(String类型)
    /**
     * These dates are kept as the strings received; nothing here parses them or checks their
     * format.
     */
    private String birthDate;
    private String entranceDate;
    private String graduateDate;
    private String tenantId;// 租户id
    private String isDelete; // 是否删除
    private String studySectionName;
    /**
     * compareTo reads the first char of this value on both rows, so every row being sorted needs a
     * non-empty firstLetter.
     */
    private String firstLetter;//姓名首字母
    private long createTime;
    private long updateTime;


    /**
     * 首字母是否作为标题显示
     */
    private boolean isTitle = false;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public int compareTo(StudentResponseBodyRow o) {

        StudentResponseBodyRow obj2 = (StudentResponseBodyRow) o;
        // A null firstLetter on either row throws here, and an empty one throws on the index
        // below.
        char[] strChar1 = obj2.getFirstLetter().toCharArray();
        char[] strChar2 = this.firstLetter.toCharArray();
        // (char) 65 is 'A', so a letter below it, such as '#' (35) or a digit, makes this row sort
        // after the other. This row is checked first, so when both letters are below 'A' the
        // result is 1 from either side.
        if (strChar2[0] < (char) 65) {
            return 1;
        }
        if (strChar1[0] < (char) 65) {
            return -1;
        }
        //调换正负号可以实现顺序和倒序的转换
        if (strChar2[0] - strChar1[0] == 0) {
            return 1;
        }
        // Otherwise the char difference gives ascending order: 'B' (66) against 'D' (68) yields
        // -2, so B comes first.
        return strChar2[0] - strChar1[0];
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
        // Any value set earlier through setShowStudentNumber is replaced here.
        this.showStudentNumber = this.studentNumber;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
        // Likewise replaces any earlier display name, so set the display name after this setter.
        this.showStudentName = this.studentName;
    }

    public int getStudentSex() {
        return studentSex;
    }

    public void setStudentSex(int studentSex) {
        this.studentSex = studentSex;
    }

    public int getStudentType() {
        return studentType;
    }

    public void setStudentType(int studentType) {
        this.studentType = studentType;
    }

    public String getStudentFacepicUrl() {
        return studentFacepicUrl;
    }

    public void setStudentFacepicUrl(String studentFacepicUrl) {
        this.studentFacepicUrl = studentFacepicUrl;
    }

    public String getStudentFacethumbnailUrl() {
        return studentFacethumbnailUrl;
    }

    public void setStudentFacethumbnailUrl(String studentFacethumbnailUrl) {
        this.studentFacethumbnailUrl = studentFacethumbnailUrl;
    }

    public String getStudentPicUrl() {
        return studentPicUrl;
    }

    public void setStudentPicUrl(String studentPicUrl) {
        this.studentPicUrl = studentPicUrl;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public int getStudentCertificateType() {
        return studentCertificateType;
    }

    public void setStudentCertificateType(int studentCertificateType) {
        this.studentCertificateType = studentCertificateType;
    }

    public String getStudentCertificateNumber() {
        return studentCertificateNumber;
    }

    public void setStudentCertificateNumber(String studentCertificateNumber) {
        this.studentCertificateNumber = studentCertificateNumber;
    }

    public String getStudentNative() {
        return studentNative;
    }

    public void setStudentNative(String studentNative) {
        this.studentNative = studentNative;
    }

    public String getStudentNation() {
        return studentNation;
    }

    public void setStudentNation(String studentNation) {
        this.studentNation = studentNation;
    }

    public String getStudentAddress() {
        return studentAddress;
    }

    public void setStudentAddress(String studentAddress) {
        this.studentAddress = studentAddress;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public void setEntranceDate(String entranceDate) {
        this.entranceDate = entranceDate;
    }

    public String getGraduateDate() {
        return graduateDate;
    }

    public void setGraduateDate(String graduateDate) {
        this.graduateDate = graduateDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
