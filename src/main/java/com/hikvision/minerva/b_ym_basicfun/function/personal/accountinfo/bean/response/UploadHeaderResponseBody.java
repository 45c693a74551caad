/*
 * Response body type with no members of its own; it carries only what BaseResponseBody and
 * BaseBean provide.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class UploadHeaderResponseBody extends BaseResponseBody implements BaseBean {
}
