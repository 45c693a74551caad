package com.hikvision.minerva.b_ym_face.function.searchfaceinfo;

import com.hikvision.minerva.b_ym_face.base.FaceBasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface SearchFaceInfoContract {


    /**
     * P is not passed on; the view type is the plain MvpView (the search screen casts it).
     */
    abstract class SearchFaceInfoBase<P> extends FaceBasePresenter<MvpView> {


    }
}
