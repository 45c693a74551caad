package com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * @Description:请假详情请求bean
 */
public class LeaveDetailRequestBody extends BaseRequestBody implements BaseBean {
}
