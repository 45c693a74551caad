/*
 * Response fields are filled from the server's reply and are read-only, except photoUrl. Its
 * setter lets the photo address be replaced after the response has arrived, while every other
 * field keeps the value received.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * The user's own account (POST basic/homepage/actions/getMyCenter).
 */
public class PersonalResponseBody extends BaseResponseBody {

    private String name;
    private String userName;
    private String phone;
    private String description;
    private String photoUrl;

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
