package com.hikvision.minerva.c_ym_basiclib.base.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * Description : 公共响应实体
 */
public class BaseResponseBody implements BaseBean {
}
