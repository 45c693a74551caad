package com.hikvision.minerva.b_ym_face.function.searchfaceinfo;

import com.hikvision.minerva.b_ym_face.base.FaceBasePresenter;

public interface SearchFaceInfoContract {


    /**
     * P is not passed on; the superclass always gets Object.
     */
    abstract class SearchFaceInfoBase<P> extends FaceBasePresenter<Object> {


    }
}
