/*
 * Holds the outcome of one photo deletion: the removed position and two image lists. The lists are
 * filled only through setters, and only the index has a getter here.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview;

import java.util.List;

/**
 * 内容简单描述：根据删除结果
 */

public class PhotoDeleteResult<T> {

    // 被删除图片的索引
    private int index;


    private List<T> images;


    private List<T> allImages;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setImages(List<T> images) {
        this.images = images;
    }

    public void setAllImages(List<T> allImages) {
        this.allImages = allImages;
    }
}
