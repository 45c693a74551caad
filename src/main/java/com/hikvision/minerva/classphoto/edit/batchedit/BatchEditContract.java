/*
 * Pairs the batch-delete screen's presenter base, typed to BatchEditView, with the callbacks it
 * reports to: a success and a failure callback for deleting pictures, and the same pair for
 * loading the album.
 */
package com.hikvision.minerva.classphoto.edit.batchedit;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

public interface BatchEditContract {
    abstract class BatchEditBasePresenter extends CampusPresenter<BatchEditView> {

    }

    interface BatchEditView extends MvpView {
        void onDeleteSucceeded();
        void onDeleteFailed(String errorMessage);
        void onAlbumLoaded(AlbumListRes res);
        void onLoadFailed(String errorMessage);
    }
}
