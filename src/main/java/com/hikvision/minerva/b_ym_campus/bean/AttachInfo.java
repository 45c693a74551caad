/*
 * Mutable record for one attachment on the publish page, with no logic of its own. Each field is
 * set separately by callers, so any mix is representable. A fresh object has type 0, null strings,
 * size 0 and uploadSuccess false, and the setters accept any value.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 发布页附件（图片或视频）：本地路径、上传后的地址、封面与上传状态。type 0 图片，1 视频。
 */
public class AttachInfo implements BaseBean {

    /**
     * Any int other than 0 or 1 is accepted without a check.
     */
    private int type;
    private String localPath;
    private String attachUrl;
    /**
     * imageUrl and imageName describe the cover picture, kept apart from attachUrl and attachName,
     * which describe the attachment itself.
     */
    private String imageUrl;
    private String attachName;
    private String imageName;
    /**
     * The size is a long, so sizes beyond the int range fit; no unit is fixed here.
     */
    private long attachSize;
    /**
     * Stays false until a caller sets it, so a new attachment reads as not uploaded.
     */
    private boolean uploadSuccess;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public void setAttachSize(long attachSize) {
        this.attachSize = attachSize;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }
}
