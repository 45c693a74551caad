/*
 * Adds no fields or methods to its inherited response base, so callers see only the base's
 * members.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class ResetPresetResponseBody extends BaseResponseBody implements BaseBean {
}
