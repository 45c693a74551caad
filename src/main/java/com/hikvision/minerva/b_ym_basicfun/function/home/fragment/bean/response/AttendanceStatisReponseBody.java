/*
 * Carries attendance statistics as four counts (arrived, on leave, absent and total) that
 * HomeDataPresenter hands to its view through showAttendanceStatis.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * @description: 考勤统计返回值对象
 */
public class AttendanceStatisReponseBody extends BaseResponseBody implements BaseBean {

    private int actualArrivalNumber ;//实到
    private int leaveNumber ;//请假
    private int absenteeismNumber ;//缺勤
    private int totalNumber ;//总人数

    /**
     * Unlike the attendance-rate response, these getters return the stored counts as they are,
     * with no sign correction. Nothing here checks that the parts add up to the total.
     */
    public int getActualArrivalNumber() {
        return actualArrivalNumber;
    }

    public void setActualArrivalNumber(int actualArrivalNumber) {
        this.actualArrivalNumber = actualArrivalNumber;
    }

    public int getLeaveNumber() {
        return leaveNumber;
    }

    public void setLeaveNumber(int leaveNumber) {
        this.leaveNumber = leaveNumber;
    }

    public int getAbsenteeismNumber() {
        return absenteeismNumber;
    }

    public void setAbsenteeismNumber(int absenteeismNumber) {
        this.absenteeismNumber = absenteeismNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
