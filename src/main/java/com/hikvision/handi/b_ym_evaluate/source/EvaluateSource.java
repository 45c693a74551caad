/*
 * Declares the data operations of the evaluation feature: a class list, a paged evaluation list,
 * the items of one class and grade submission. Map arguments are passed through to the HTTP layer,
 * so their keys must match the server's parameter names. Because this interface extends
 * DataSource, implementations must also provide its methods, such as the getLeaveList and
 * getStudents overrides in EvaluateSourceImpl.
 */
package com.hikvision.handi.b_ym_evaluate.source;

import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response.EvaluateDetailResponse;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.minerva.b_ym_common.repository.source.DataSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface EvaluateSource extends DataSource{


    /**
     * 获取班级列表
     */
    io.reactivex.Flowable<HikResponse<java.util.List<ClassResponseBody>>> getClassList();

    /**
     * 班级评价列表
     */
    Flowable<HikResponse<HikPageResponseBody<EvaluateResultRow>>> getClassEvaluation(Map<String, Object> map) ;


    /**
     * 获取评价内容详情
     */
    Flowable<HikResponse<List<EvaluateDetailResponse>>> getEvaluateDetail(Map<String, Object> params);

    /**
     * 提交班级评分
     */
    Flowable<HikResponse<BaseResponseBody>> submitClassGrade(Map<String, Object> params);



}
