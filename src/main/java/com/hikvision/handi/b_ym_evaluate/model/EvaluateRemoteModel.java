/*
 * Repository the presenters use as their single data source. It hands both the remote source and
 * the local store to CommonRepository and also keeps its own references. Each evaluate call is
 * forwarded unchanged to the EvaluateSource, so requests flow from presenter to model to source to
 * the Retrofit interface with no caching, merging or transformation on the way. Because it
 * implements EvaluateSource itself, it can stand in wherever a source is expected.
 */
package com.hikvision.handi.b_ym_evaluate.model;

import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.response.EvaluateDetailResponse;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.handi.b_ym_evaluate.local.LocalStore;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSource;
import com.hikvision.minerva.b_ym_common.repository.CommonRepository;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class EvaluateRemoteModel extends CommonRepository implements LocalStore, EvaluateSource {

    private EvaluateSource source;
    private LocalStore localStore;

    /**
     * Both arguments go to the superclass first, as Java requires, before the fields are set.
     */
    public EvaluateRemoteModel(EvaluateSource source, LocalStore localStore) {
        super(source, localStore);
        this.localStore = localStore;
        this.source = source;
    }

    /**
     * 获取班级列表
     */
    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClassList() {
        // Returns the source's Flowable as is, so errors and threading are decided by the caller's
        // subscription.
        return source.getClassList();
    }


    /**
     * 获取班级评价列表
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<EvaluateResultRow>>> getClassEvaluation(Map<String, Object> map) {
        return source.getClassEvaluation(map);
    }


    /**
     * 获取班级评价详情
     */
    @Override
    public Flowable<HikResponse<List<EvaluateDetailResponse>>> getEvaluateDetail(Map<String, Object> params) {
        return source.getEvaluateDetail(params);
    }

    /**
     * 提交班级评分
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> submitClassGrade(Map<String, Object> params) {
        return source.submitClassGrade(params);
    }
}
