/*
 * Carries five counts for the home summary: total devices, devices online, schools, teachers and
 * students. HomeDataPresenter delivers it to its view through showSchoolAndDevice without reading
 * any field.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * @description: 学校/设备数据响应对象
 */
public class SchoolAndDeviceResponseBody extends BaseResponseBody implements BaseBean {

    private int deviceCount ;//机具总数
    private int deviceOnlineNumber ;//机具在线人数
    private int schoolsNumber ;//学校数量
    private int teachersNumber ;//老师数量
    private int studentsNumber ;//学生数量

    /**
     * Every getter returns its stored int unchanged. Nothing here ties the online count to the
     * device total, so a caller that divides one by the other gets no guard against a zero total
     * from this class.
     */
    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getDeviceOnlineNumber() {
        return deviceOnlineNumber;
    }

    public void setDeviceOnlineNumber(int deviceOnlineNumber) {
        this.deviceOnlineNumber = deviceOnlineNumber;
    }

    public int getSchoolsNumber() {
        return schoolsNumber;
    }

    public void setSchoolsNumber(int schoolsNumber) {
        this.schoolsNumber = schoolsNumber;
    }

    public int getTeachersNumber() {
        return teachersNumber;
    }

    public void setTeachersNumber(int teachersNumber) {
        this.teachersNumber = teachersNumber;
    }

    public int getStudentsNumber() {
        return studentsNumber;
    }

    public void setStudentsNumber(int studentsNumber) {
        this.studentsNumber = studentsNumber;
    }
}
