package com.hikvision.minerva.b_ym_leave.function.newleave.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * @describe 修改请假请求服务器返回对象
 */
public class EditLeaveResponseBody extends BaseResponseBody implements BaseBean {
}
