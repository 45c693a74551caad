/*
 * Serves as the shared repository for leave and student queries. Both queries are passed unchanged
 * to the DataSource given as the first constructor argument. It returns that source's Flowable as
 * it is, so subscription, threading and error handling are left to the caller.
 */
package com.hikvision.minerva.b_ym_common.repository;

import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_common.repository.remote.RemoteSource;
import com.hikvision.minerva.b_ym_common.repository.source.DataSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.repository.Repository;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：公共repository
 */
public class CommonRepository extends Repository implements RemoteSource, DataSource {

    private RemoteSource remoteSource;

    private DataSource dataSource;

    /**
     * The argument order differs from the field order: the first argument is the data source and
     * the second is the remote source.
     */
    public CommonRepository(DataSource localDataSource, RemoteSource remoteSource) {
        this.remoteSource = remoteSource;
        this.dataSource = localDataSource;
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> params) {
        // The Flowable is passed through untouched, so no request starts until a caller
        // subscribes.
        return dataSource.getLeaveList(params);
    }

    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> params) {
        // Like getLeaveList, this does no caching or merging. The parameter map goes straight to
        // the data source.
        return dataSource.getStudents(params);
    }

}
