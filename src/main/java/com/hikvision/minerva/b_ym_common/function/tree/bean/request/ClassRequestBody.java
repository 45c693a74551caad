/*
 * Adds no fields or methods; it carries exactly what BaseRequestBody holds, typed as its own class
 * and marked as a BaseBean.
 */
package com.hikvision.minerva.b_ym_common.function.tree.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class ClassRequestBody extends BaseRequestBody implements BaseBean {
}
