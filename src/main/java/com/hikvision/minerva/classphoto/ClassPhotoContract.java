/*
 * Declares the callbacks the album screen offers its presenter: list shown, load error, album
 * created and a plain message. It also declares the presenter base type bound to that view.
 */
package com.hikvision.minerva.classphoto;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.List;

public interface ClassPhotoContract {


    interface ClassPhotoView extends MvpView {

        // 班级相册列表
        void showAlbums(List<AlbumListRes> data);

        void showError(String message);

        // 新建 相册
        void onAlbumCreated(String albumId);


        void showMessage(String message);
    }

    /**
     * Fixes the CampusPresenter view type to ClassPhotoView, so the presenter's view reference
     * exposes these callbacks.
     */
    abstract class ClassPhotoBasePresenter extends CampusPresenter<ClassPhotoContract.ClassPhotoView> {

    }
}
