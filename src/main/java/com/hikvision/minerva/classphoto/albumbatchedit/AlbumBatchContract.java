/*
 * Pairs the batch album-editing screen's view callbacks with its presenter base. The view receives
 * the loaded albums, load or delete errors, and a signal that a delete succeeded.
 */
package com.hikvision.minerva.classphoto.albumbatchedit;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.List;

public interface AlbumBatchContract {
  public interface AlbumBatchView extends MvpView {
    void showAlbums(List<AlbumListRes> resList);
    void showLoadError(String msg);
    void onDeleteSuccess();
    void showDeleteError(String msg);
  }

  /**
   * Adds nothing to CampusPresenter; the concrete presenter adds the load and delete methods.
   */
  abstract class AlbumBatchPresenter extends CampusPresenter<AlbumBatchView> {
  }
}
