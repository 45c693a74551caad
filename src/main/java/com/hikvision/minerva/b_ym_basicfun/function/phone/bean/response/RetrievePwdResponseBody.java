/*
 * Empty response body for password retrieval, inheriting BaseResponseBody's fields and the
 * BaseBean marker type.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class RetrievePwdResponseBody extends BaseResponseBody implements BaseBean {

}
