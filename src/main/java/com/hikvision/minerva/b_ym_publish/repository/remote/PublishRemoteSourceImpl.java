/*
 * Network-backed data source that passes each request to the Retrofit PublishApi and returns its
 * Flowable unchanged. The API arrives through the injected constructor and is the only state it
 * holds.
 */
package com.hikvision.minerva.b_ym_publish.repository.remote;

import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.repository.api.PublishApi;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PublishRemoteSourceImpl implements PublishRemoteSource {

    private PublishApi api;

    @Inject
    public PublishRemoteSourceImpl(PublishApi api) {
        this.api = api;
    }


    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> params) {
        // The params map is sent as query parameters to the find-by-class endpoint.
        return api.getStudentsByClass(params);
    }

    @Override
    public Flowable<HikResponse<List<ClassInfo>>> getClassList(String authFlag) {
        // The authFlag string becomes the authFlag query parameter of the class-list request.
        return api.getClassList(authFlag);
    }

    @Override
    public Flowable<HikResponse<List<String>>> getModuleClasses(String moduleName) {
        // The moduleName string becomes the moduleName query parameter of the module-class
        // request.
        return api.getModuleClasses(moduleName);
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> params) {
        return null;
    }
}
