/*
 * Declares the leave feature's HTTP endpoints for Retrofit, which turns each method into a request
 * on the path shown, relative to the base URL of the Retrofit instance that creates it. Every
 * method returns a Flowable of HikResponse, so that Retrofit instance needs an RxJava 2 call
 * adapter. @QueryMap entries become query parameters, @Path fills the {leaveId} segment, and @Body
 * objects are serialized by the instance's converter.
 */
package com.hikvision.minerva.b_ym_leave.data.api;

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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Description : 请假 API
 */

public interface LeaveApi {

    @GET("basic/classes/actions/getClassListByOwnAuthority")
    Flowable<HikResponse<List<ClassResponseBody>>> listClasses();

    /**
     * The params map is sent as query parameters exactly as the caller builds it, and Retrofit
     * rejects a null key or value in it.
     */
    @GET("education/workRestGroups/actions/findWorkRestInfoByClass")
    Flowable<HikResponse<WorkRestInfoResponsetBody>> getWorkRestInfo(@QueryMap Map<String, Object> params);

    @POST("leave/leaveApplication")
    Flowable<HikResponse<BaseResponseBody>> submitLeave(@Body NewLeaveRequestBody requestBody);

    /**
     * Get, update and delete share this path and differ only by HTTP method, and leaveId is
     * URL-encoded into the segment.
     */
    @GET("leave/leaveApplication/{leaveId}")
    Flowable<HikResponse<LeaveDetailResponseBody>> getLeaveDetail(@Path("leaveId") String leaveId);

    @PUT("leave/leaveApplication/{leaveId}")
    Flowable<HikResponse<EditLeaveResponseBody>> updateLeave(@Path("leaveId") String leaveId, @Body EditLeaveRequestBody requestBody);

    /**
     * Returns one page of rows wrapped in HikPageResponseBody, and any paging keys travel in
     * params.
     */
    @GET("leave/leaveApplication")
    Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> listLeaves(@QueryMap Map<String, Object> params);

    @DELETE("leave/leaveApplication/{leaveId}")
    Flowable<HikResponse<BaseResponseBody>> deleteLeave(@Path("leaveId") String leaveId);

    @GET("basic/students/actions/findByClassId")
    Flowable<HikResponse<List<StudentResponseBodyRow>>> listStudentsByClass(@QueryMap Map<String, Object> params);

}
