/*
 * Fronts the leave feature's data access by implementing both the search-history and the leave
 * data-source interfaces over two injected sources. Each search-history call goes to the local
 * source with its arguments unchanged. Each leave call returns the remote source's Flowable as is,
 * so the remote side acts only when a caller subscribes to the result. Both sources are also
 * passed to CommonRepository, and this class keeps its own typed references so it can call the
 * interface methods directly.
 */
package com.hikvision.minerva.b_ym_leave.data;

import com.hikvision.minerva.b_ym_common.repository.CommonRepository;
import com.hikvision.minerva.b_ym_leave.remote.LeaveDataSource;
import com.hikvision.minerva.b_ym_leave.searchhistory.SearchHistoryRepository;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response.LeaveDetailResponseBody;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.EditLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.NewLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.EditLeaveResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.WorkRestInfoResponsetBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class LeaveRepository extends CommonRepository implements SearchHistoryRepository, LeaveDataSource {

    /**
     * Receives every search-history call; the same object was also handed to CommonRepository.
     */
    private SearchHistoryRepository localSource;
    /**
     * Receives every leave call with nothing added on the way (no mapping, caching or threading),
     * so errors and scheduling come entirely from the remote source's Flowable.
     */
    private LeaveDataSource remoteSource;

    public LeaveRepository(LeaveDataSource remoteSource, SearchHistoryRepository localSource) {
        // The superclass is given both sources before the fields below are assigned.
        super(remoteSource, localSource);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public void saveSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        localSource.saveSearchHistory(searchHistoryEntity);
    }

    @Override
    public List<SearchHistoryEntity> loadSearchHistory(int token, int limit, int offset) {
        return localSource.loadSearchHistory(token, limit, offset);
    }

    @Override
    public void clearSearchHistory(int token) {
        localSource.clearSearchHistory(token);
    }

    @Override
    public void deleteSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        localSource.deleteSearchHistory(searchHistoryEntity);
    }

    @Override
    public Flowable<HikResponse<LeaveDetailResponseBody>> getLeaveDetail(String id) {
        return remoteSource.getLeaveDetail(id);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> submitLeave(NewLeaveRequestBody newLeaveRequestBody) {
        return remoteSource.submitLeave(newLeaveRequestBody);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> revokeLeave(String id) {
        return remoteSource.revokeLeave(id);
    }

    @Override
    public Flowable<HikResponse<EditLeaveResponseBody>> editLeave(String id, EditLeaveRequestBody editLeaveRequestBody) {
        return remoteSource.editLeave(id, editLeaveRequestBody);
    }

    @Override
    public Flowable<HikResponse<WorkRestInfoResponsetBody>> getWorkRestInfo(Map<String, Object> params) {
        return remoteSource.getWorkRestInfo(params);
    }

    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClassList() {
        return remoteSource.getClassList();
    }

}
