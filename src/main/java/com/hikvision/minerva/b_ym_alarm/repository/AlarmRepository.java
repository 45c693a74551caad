/*
 * Single entry point for alarm requests. Each method hands its arguments unchanged to the
 * AlarmUseCase given to the constructor and returns that use case's Flowable as is, adding no
 * threading, caching or error mapping. With AlarmUseCaseImpl as the use case, each call maps to
 * one AlarmApi Retrofit request. The repository implements both AlarmUseCase and AlarmDataSource,
 * so it can stand wherever either interface is expected.
 */
package com.hikvision.minerva.b_ym_alarm.repository;

import com.hikvision.minerva.b_ym_alarm.repository.datasource.AlarmDataSource;
import com.hikvision.minerva.b_ym_alarm.repository.usecase.AlarmUseCase;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmHandleRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response.AlarmDetailResponseBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response.AlarmDeviceResponseBodyRow;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.repository.Repository;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 告警仓库类，
 * 所有告警相关的接口都在这里实现，此类中的方法均直接调用 AlarmUseCase
 */

public class AlarmRepository extends Repository implements AlarmDataSource, AlarmUseCase {
    private AlarmDataSource dataSource;
    private AlarmUseCase useCase;

    /**
     * The argument order is use case first, data source second. Neither is null-checked, so a null
     * use case fails only when a method is called.
     */
    public AlarmRepository(AlarmUseCase useCase, AlarmDataSource dataSource) {
        this.dataSource = dataSource;
        this.useCase = useCase;
    }

    /**
     * 获取告警设备列表
     *
     * @param params 请求参数map
     * @return 返回告警设备列表
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<AlarmDeviceResponseBodyRow>>> getAlarmDevices(Map<String, Object> params) {
        return useCase.getAlarmDevices(params);
    }

    /**
     * 获取告警记录列表
     *
     * @param params 请求参数map
     * @return 返回告警记录列表
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(Map<String, Object> params) {
        return useCase.getAlarmRecords(params);
    }

    /**
     * 根据告警ID，获取单个告警详情信息
     *
     * @param rowKey 告警ID
     * @param params 请求参数map
     * @return 返回告警详情
     */
    @Override
    public Flowable<HikResponse<AlarmDetailResponseBody>> getAlarmDetail(String rowKey, Map<String, Object> params) {
        // rowKey selects the alarm and params travel alongside it; both pass through untouched.
        return useCase.getAlarmDetail(rowKey, params);
    }

    /**
     * 告警处理
     *
     * @param body 请求体
     * @return 告警处理结果
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> handleAlarm(AlarmHandleRequestBody body) {
        return useCase.handleAlarm(body);
    }

    /**
     * 根据URL获取数据
     *
     * @param url 请求URL
     * @return ResponseBody类
     */
    @Override
    public Flowable<ResponseBody> getByUrl(String url) {
        // Returns the raw response body instead of a HikResponse wrapper, so callers parse it
        // themselves.
        return useCase.getByUrl(url);
    }
}
