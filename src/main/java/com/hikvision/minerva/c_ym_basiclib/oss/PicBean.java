package com.hikvision.minerva.c_ym_basiclib.oss;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * A picture to upload or show: a local path or a remote URL. JSON fields: picId, picName, picUrl,
 * picSize (KB).
 * <p>
 * Two beans are equal when they have the same picId or, without one, the same path they were
 * created with; picUrl is not part of it, since an upload replaces it while the bean is a map key.
 * Beans made without a path and without a picId are equal only to themselves.
 */
public class PicBean implements BaseBean {
    private String picId;
    private String picName;
    private String picUrl;
    private long picSize;
    /** The local path given at creation; it survives Intent serialization. */
    private final String sourcePath;

    public PicBean() {
        sourcePath = null;
    }

    public PicBean(String picName, String picUrl, long picSizeKb) {
        this.picName = picName;
        this.picUrl = picUrl;
        this.picSize = picSizeKb;
        this.sourcePath = picUrl;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /** Size in KB. */
    public long getPicSize() {
        return picSize;
    }

    public void setPicSize(long picSize) {
        this.picSize = picSize;
    }

    private String key() {
        return picId != null ? picId : sourcePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PicBean)) {
            return false;
        }
        String key = key();
        return key != null && key.equals(((PicBean) o).key());
    }

    @Override
    public int hashCode() {
        String key = key();
        return key != null ? key.hashCode() : System.identityHashCode(this);
    }
}
