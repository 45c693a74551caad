/*
 * Response body for the password change call; it adds nothing to the base response body and bean
 * types.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class AlterPwdResponseBody extends BaseResponseBody implements BaseBean {
}
