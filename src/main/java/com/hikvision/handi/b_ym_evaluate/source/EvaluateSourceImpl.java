/*
 * Network-backed EvaluateSource. It receives the Retrofit EvaluateApi through its injected
 * constructor, and each evaluate method forwards its arguments unchanged to the matching endpoint
 * and returns that call's Flowable. The leave-list and student overrides are there because
 * DataSource requires them.
 */
package com.hikvision.handi.b_ym_evaluate.source;

import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response.EvaluateDetailResponse;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.handi.b_ym_evaluate.api.EvaluateApi;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EvaluateSourceImpl implements EvaluateSource {


    /**
     * Set once by the constructor; every evaluate call goes through this instance.
     */
    private EvaluateApi api;

    @Inject
    public EvaluateSourceImpl(EvaluateApi api) {
        this.api = api;
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> queryMap) {
        return null;
    }

    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> querys) {
        return null;
    }

    /**
     * 获取班级列表
     */
    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClassList() {
        // No request is made until the returned Flowable is subscribed.
        return api.getClassList();
    }


    /**
     * 班级评价列表
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<EvaluateResultRow>>> getClassEvaluation(Map<String, Object> map) {
        // The map becomes the query string, so null values and key names follow the converter's
        // rules, not anything checked here.
        return api.getClassEvaluation(map);
    }

    @Override
    public Flowable<HikResponse<List<EvaluateDetailResponse>>> getEvaluateDetail(Map<String, Object> params) {
        return api.getEvaluateDetail(params);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> submitClassGrade(Map<String, Object> params) {
        return api.submitClassGrade(params);
    }
}
