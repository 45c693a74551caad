package com.hikvision.minerva.b_ym_common.function.leave.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * Query of GET leave/leaveApplication. The list form filters by classId (filterType "0" grade,
 * "1" class, Constants FILTER_TYPE_ALL all classes) and statusId (LEAVE_ALL, TODO, DOING, DONE);
 * the search form matches condition (a name or number) in the way type names. Null fields are
 * left out of the query.
 */
public class LeaveManageRequestBody extends BasePageRequestBody implements BaseBean {
    private String classId;
    private String filterType;
    private String statusId;
    private String type;
    private String condition;

    public LeaveManageRequestBody(int pageNo, String classId, String filterType, String statusId) {
        super(pageNo);
        this.classId = classId;
        this.filterType = filterType;
        this.statusId = statusId;
    }

    public LeaveManageRequestBody(int pageNo, int pageSize, String type, String condition) {
        super(pageNo, pageSize);
        this.type = type;
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }
}
