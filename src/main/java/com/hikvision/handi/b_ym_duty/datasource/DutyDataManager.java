/*
 * Single entry point the duty screens read data through: it is both a local source and a
 * repository, hands both to CommonRepository, and forwards each duty query declared here to the
 * repository unchanged. Nothing here subscribes to the returned Flowables, so callers choose
 * threading and own the subscription.
 */
package com.hikvision.handi.b_ym_duty.datasource;

import com.hikvision.handi.b_ym_duty.datasource.local.DutyLocalSource;
import com.hikvision.handi.b_ym_duty.repository.DutyRepository;
import com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset.ModClassDutyResquestBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassDutyResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.SemesterResponseBody;
import com.hikvision.minerva.b_ym_common.repository.CommonRepository;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Description : 班级值日数据管理层
 */
public class DutyDataManager extends CommonRepository implements DutyLocalSource, DutyRepository {

    /**
     * Kept alongside the copies given to CommonRepository; the duty queries below go only to
     * repository.
     */
    private DutyLocalSource local;
    private DutyRepository repository;

    /**
     * Both arguments go to the superclass and to the fields, in the superclass's order: repository
     * first, then local.
     */
    public DutyDataManager(DutyRepository repository, DutyLocalSource local) {
        super(repository, local);
        this.local = local;
        this.repository = repository;
    }


    /**
     * 获取班级列表
     */
    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClassList() {
        return repository.getClassList();
    }

    /**
     * 获取班级值日信息
     */
    @Override
    public Flowable<HikResponse<ClassDutyResponseBody>> getClassDuty(Map<String, Object> params) {
        // params is passed through as-is; DutyApi sends each of its entries as a query parameter
        // of the request.
        return repository.getClassDuty(params);
    }

    /**
     * 修改班级值日
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> updateClassDuty(ModClassDutyResquestBody resquestBody) {
        return repository.updateClassDuty(resquestBody);
    }

    /**
     * 获取学期列表
     */
    @Override
    public Flowable<HikResponse<List<SemesterResponseBody>>> getSemesters(Map<String, Object> params) {
        return repository.getSemesters(params);
    }
}
