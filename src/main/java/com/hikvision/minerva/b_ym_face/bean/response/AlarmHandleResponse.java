package com.hikvision.minerva.b_ym_face.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 处理报警响应
 */
public class AlarmHandleResponse implements BaseBean {

}
