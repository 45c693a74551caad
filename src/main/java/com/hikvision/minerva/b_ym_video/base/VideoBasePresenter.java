/*
 * Adds a protected videoRepository field to BasePresenter for video presenters; nothing in this
 * class assigns it.
 */
package com.hikvision.minerva.b_ym_video.base;

import com.hikvision.minerva.b_ym_video.data.VideoRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public class VideoBasePresenter<V extends MvpView> extends BasePresenter<V> {

    protected VideoRepository videoRepository;

}
