/*
 * Adds no fields or methods to its inherited request base, so only the base's members are sent.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class VideoChannelListRequestBody extends BaseRequestBody implements BaseBean {

}
