package com.hikvision.minerva.b_ym_common.repository.source;

import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：本地数据源和远程数据源的抽象源
 */
public interface DataSource {

    /**
     * 功能描述：获取请假列表
     */
    Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> params);

    /**
     * 功能包含：搜索学生
     */
    Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> params);

}
