/*
 * Carries the query for an attendance-rate request: a personnel type, a start date, an end date
 * and a tenant id, all as strings stored unchanged. AttendanceRatePresenter turns an instance into
 * a map with ObjectToMap, and later reads the personnel type back to tag the response it shows.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.requset;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * @description: 出勤率请求对象
 */
public class AttendanceRateRequestBody extends BaseRequestBody implements BaseBean {

    private String personnelType ;// 人员类型
    private String startDate ;// 查询开始日期
    private String endDate ;// 查询结束日期
    private String alternativeTenantId ;// 租户id

    /**
     * The parameters come in this order: personnel type, start date, end date, tenant id. All four
     * are strings, so a call that swaps two of them still compiles.
     */
    public AttendanceRateRequestBody(String personnelType, String startDate, String endDate,String alternativeTenantId) {
        this.personnelType = personnelType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.alternativeTenantId = alternativeTenantId;
    }

    public String getPersonnelType() {
        return personnelType;
    }

    public void setPersonnelType(String personnelType) {
        this.personnelType = personnelType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAlternativeTenantId() {
        return alternativeTenantId;
    }

    public void setAlternativeTenantId(String alternativeTenantId) {
        this.alternativeTenantId = alternativeTenantId;
    }

}
