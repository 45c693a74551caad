/*
 * Implements the leave data contract by forwarding every call straight to the injected LeaveApi.
 * It adds no caching, mapping or error handling. Each method returns the API's Flowable unchanged,
 * so subscription, threading and error handling stay with the caller. Several methods map to API
 * methods with other names: revoke goes to deleteLeave, edit to updateLeave, list to listLeaves
 * and class list to listClasses.
 */
package com.hikvision.minerva.b_ym_leave.remote;

import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response.LeaveDetailResponseBody;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.EditLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.NewLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.EditLeaveResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.WorkRestInfoResponsetBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/*
 * @Content 远程网络仓库
 */
public class LeaveRemoteRepository implements LeaveDataSource {
    /**
     * Network API that receives every call. It is set once, by the constructor.
     */
    private com.hikvision.minerva.b_ym_leave.data.api.LeaveApi dataSource;

    /**
     * Dagger builds the repository through this constructor. LeaveRemoteRepositoryFactory does the
     * same by passing a LeaveApi taken from its provider.
     */
    @Inject
    public LeaveRemoteRepository(com.hikvision.minerva.b_ym_leave.data.api.LeaveApi dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns one page of leave rows. The caller's map is handed to listLeaves as its query
     * parameters, untouched.
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> map) {
        return dataSource.listLeaves(map);
    }

    @Override
    public Flowable<HikResponse<LeaveDetailResponseBody>> getLeaveDetail(String leaveId) {
        return dataSource.getLeaveDetail(leaveId);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> submitLeave(NewLeaveRequestBody requestBody) {
        return dataSource.submitLeave(requestBody);
    }

    /**
     * Revoking is a delete on the API side. The Flowable emits the API's base response.
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> revokeLeave(String leaveId) {
        return dataSource.deleteLeave(leaveId);
    }

    @Override
    public Flowable<HikResponse<EditLeaveResponseBody>> editLeave(
            String leaveId,
            EditLeaveRequestBody requestBody) {
        return dataSource.updateLeave(leaveId, requestBody);
    }

    /**
     * Looks up students through listStudentsByClass, with the caller's map as its query
     * parameters.
     */
    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> map) {
        return dataSource.listStudentsByClass(map);
    }

    @Override
    public Flowable<HikResponse<WorkRestInfoResponsetBody>> getWorkRestInfo(
            Map<String, Object> map) {
        return dataSource.getWorkRestInfo(map);
    }

    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClassList() {
        return dataSource.listClasses();
    }
}
