/*
 * Contract for leave data operations. Each one returns an RxJava Flowable wrapped in a
 * HikResponse, so the work happens only when the caller subscribes. It covers listing classes,
 * submitting, fetching, editing and revoking a leave by id, and querying work-rest info.
 * LeaveRemoteRepository implements it by forwarding each call to the network API.
 */
package com.hikvision.minerva.b_ym_leave.remote;

import com.hikvision.minerva.b_ym_common.repository.source.DataSource;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response.LeaveDetailResponseBody;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.EditLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.NewLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.EditLeaveResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.WorkRestInfoResponsetBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface LeaveDataSource extends DataSource {
    Flowable<HikResponse<List<ClassResponseBody>>> getClassList();

    Flowable<HikResponse<BaseResponseBody>> submitLeave(NewLeaveRequestBody requestBody);

    Flowable<HikResponse<LeaveDetailResponseBody>> getLeaveDetail(String leaveId);

    /**
     * The id of the leave being edited travels apart from the new field values in the request
     * body.
     */
    Flowable<HikResponse<EditLeaveResponseBody>> editLeave(
            String leaveId,
            EditLeaveRequestBody requestBody);

    /**
     * The map holds the query parameters for the work-rest lookup; this layer does not check them.
     */
    Flowable<HikResponse<WorkRestInfoResponsetBody>> getWorkRestInfo(Map<String, Object> map);

    /**
     * Revokes by leave id. The remote implementation carries this out as the API's delete call.
     */
    Flowable<HikResponse<BaseResponseBody>> revokeLeave(String leaveId);
}
