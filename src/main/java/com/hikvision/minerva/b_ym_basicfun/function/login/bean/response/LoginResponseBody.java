package com.hikvision.minerva.b_ym_basicfun.function.login.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.repository.http.bean.TokenResponseBody;

/**
 * 移动端登录出参
 */
public class LoginResponseBody extends TokenResponseBody implements BaseBean {
}
