/*
 * Pairs the photo result view, which only receives the upload outcome, with an abstract presenter
 * base bound to that view type.
 */
package com.hikvision.minerva.b_ym_face.function.photo;

import com.hikvision.minerva.b_ym_face.base.FaceBasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * 拍摄结果Contract
 */

public interface PhotoResultContract {
    
    interface PhotoResultView extends MvpView {
        
        void showResult(boolean isSuccess, String msg);
    }
    
    abstract class PhotoResultBasePresenter extends FaceBasePresenter<PhotoResultView> {
    }
}
