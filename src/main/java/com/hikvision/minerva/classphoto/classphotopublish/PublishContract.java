/*
 * Declares the view and presenter pair for the album publish screen, where PublishView gets one
 * callback for each outcome of loading, updating or deleting an album.
 */
package com.hikvision.minerva.classphoto.classphotopublish;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

/**
 * <p>
 * 描述:相册发布
 */

public interface PublishContract {
    interface PublishView extends MvpView {

        void onAlbumLoaded(AlbumListRes albumListRes);

        void onLoadFailed(String errMsg);

        void onUpdateFailed(String errMsg);

        void onDeleteFailed(String errMsg);

        void onUpdateSucceeded();

        void onDeleteSucceeded();
    }

    /**
     * Ties CampusPresenter to PublishView, so presenters built on it call back through PublishView
     * methods.
     */
    abstract class PublishPresenterBase extends CampusPresenter<PublishView> {

    }

}
