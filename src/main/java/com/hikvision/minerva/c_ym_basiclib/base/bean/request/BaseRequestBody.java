package com.hikvision.minerva.c_ym_basiclib.base.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * Description : 公共请求实体
 */
public class BaseRequestBody implements BaseBean {
}
