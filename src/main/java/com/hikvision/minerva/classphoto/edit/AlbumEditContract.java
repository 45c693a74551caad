/*
 * Declares the view and presenter pair for the album edit screen, where the view gets one callback
 * each for a save or delete that succeeds or fails.
 */
package com.hikvision.minerva.classphoto.edit;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * <p>
 * 描述:相册编辑
 */

public interface AlbumEditContract {
    interface AlbumEditView extends MvpView {

        void onUpdateFailed(String errMsg);

        void onDeleteFailed(String errMsg);

        void onUpdateSucceeded();

        void onDeleteSucceeded();
    }

    abstract class AlbumEditPresenterBase extends CampusPresenter<AlbumEditView> {

    }

}
