/*
 * Empty body type for the student face upload reply, with every field inherited from
 * BaseRequestBody.
 */
package com.hikvision.minerva.b_ym_face.function.photo.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class UploadStudentFaceResponseBody extends BaseRequestBody implements BaseBean {

}
