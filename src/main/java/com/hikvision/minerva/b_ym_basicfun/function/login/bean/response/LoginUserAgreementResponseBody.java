package com.hikvision.minerva.b_ym_basicfun.function.login.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * 用户协议信息出参
 */
public class LoginUserAgreementResponseBody extends BaseResponseBody implements BaseBean {
}
