/*
 * Declares the HTTP endpoints of the class-evaluation feature as a Retrofit interface. Three GET
 * calls fetch the classes the user may see, a paged list of class evaluations and the scored items
 * of one class, with parameters passed as query maps. One POST call sends new class grades as the
 * request body. Every call returns a Flowable that emits the server's HikResponse wrapper, and
 * EvaluateSourceImpl forwards its calls here unchanged.
 */
package com.hikvision.handi.b_ym_evaluate.api;

import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response.EvaluateDetailResponse;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EvaluateApi {
    /**
     * 获取班级列表
     */
    @GET("basic/classes/actions/getClassListByOwnAuthority")
    Flowable<HikResponse<List<ClassResponseBody>>> getClassList();

    /**
     * 班级评价列表
     */
    @GET("classbrand/classEvaluation/actions/getClassevaluation")
    Flowable<HikResponse<HikPageResponseBody<EvaluateResultRow>>> getClassEvaluation(@QueryMap Map<String, Object> map);


    /**
     * 获取班级评价详情
     */
    @GET("classbrand/classEvaluation/actions/getByClassId")
    Flowable<HikResponse<List<EvaluateDetailResponse>>> getEvaluateDetail(@QueryMap Map<String, Object> params);

    /**
     * 提交班级评分
     */
    @POST("classbrand/classEvaluation/actions/classGrade")
    Flowable<HikResponse<BaseResponseBody>> submitClassGrade(@Body Map<String, Object> params);

}
