/*
 * Request body with no fields of its own, taking everything from the base request body and the
 * bean interface.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class PersonalRequestBody extends BaseRequestBody implements BaseBean {
}
