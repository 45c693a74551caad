/*
 * Network-backed duty repository: each query passes its argument straight to the DutyApi given to
 * the constructor and returns that call's Flowable untouched, so paths, parameters and response
 * types are set by DutyApi's annotations. No caching, retry or error mapping happens here.
 */
package com.hikvision.handi.b_ym_duty.repository;

import com.hikvision.handi.b_ym_duty.datasource.remote.DutyApi;
import com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset.ModClassDutyResquestBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassDutyResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.SemesterResponseBody;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 值日管理 数据仓库类实现
 */

public class DutyRepositoryImpl implements DutyRepository {

    /**
     * Set once in the constructor and never reassigned.
     */
    private DutyApi api;

    @Inject
    public DutyRepositoryImpl(DutyApi api) {
        this.api = api;
    }

    /**
     * 获取班级列表
     **/
    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClassList() {
        return api.getClassList();
    }

    /**
     * 获取班级值日信息
     */
    @Override
    public Flowable<HikResponse<ClassDutyResponseBody>> getClassDuty(Map<String, Object> params) {
        // Each entry of params is sent as a query parameter of the GET, through DutyApi's
        // @QueryMap.
        return api.getClassDuty(params);
    }

    /**
     * 获取学生列表
     */
    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> params) {
        // Not declared in DutyRepository, so this override comes from the DataSource contract that
        // DutyRepository extends.
        return api.getStudents(params);
    }

    /**
     * 修改班级值日
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> updateClassDuty(ModClassDutyResquestBody resquestBody) {
        // The request object is serialized as the POST body through DutyApi's @Body.
        return api.updateClassDuty(resquestBody);
    }

    /**
     * 获取请假列表，此处未实现，返回 null
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> params) {
        return null;
    }

    /**
     * 学期列表
     */
    @Override
    public Flowable<HikResponse<List<SemesterResponseBody>>> getSemesters(Map<String, Object> params) {
        return api.getSemesters(params);
    }
}
