package com.hikvision.minerva.b_ym_leave.function.newleave.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * @describe 请假请求反馈对象
 */
public class NewLeaveResponseBody extends BaseResponseBody implements BaseBean {
}
