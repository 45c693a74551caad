/*
 * Presenter base for the face screens; it adds a protected FaceRepository field that subclasses
 * set and read data through.
 */
package com.hikvision.minerva.b_ym_face.base;

import com.hikvision.minerva.b_ym_face.data.FaceRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public class FaceBasePresenter<V extends MvpView> extends BasePresenter<V> {
    protected FaceRepository model;

}
