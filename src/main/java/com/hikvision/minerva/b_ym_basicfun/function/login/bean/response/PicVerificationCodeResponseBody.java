package com.hikvision.minerva.b_ym_basicfun.function.login.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * 图片验证码出参
 */
public class PicVerificationCodeResponseBody extends BaseResponseBody implements BaseBean {
}
