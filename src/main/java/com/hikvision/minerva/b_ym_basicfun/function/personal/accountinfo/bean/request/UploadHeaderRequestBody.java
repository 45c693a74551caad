/*
 * Request body that carries one photo string: the constructor and setPhotoUrl both write the same
 * photo field, and getPhotoUrl returns it unchanged.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class UploadHeaderRequestBody extends BaseRequestBody implements BaseBean {
    //photo 用户头像url
    private String photo;

    public UploadHeaderRequestBody(String photo) {
        this.photo = photo;
    }

    public String getPhotoUrl() {
        return photo;
    }

    public void setPhotoUrl(String photo) {
        this.photo = photo;
    }
}
