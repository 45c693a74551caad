/*
 * Declares an empty BaseBean type with no fields or methods.
 */
package com.hikvision.minerva.b_ym_basicfun.function.resetpwd.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class FirstResetPwdResponseBody implements BaseBean {
}
