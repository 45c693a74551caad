/*
 * Declares the album list screen's contract: a view that receives either the loaded albums or a
 * failure message, and a presenter base type bound to that view.
 */
package com.hikvision.minerva.classphoto.firstbg.classalbumlist;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.List;

public interface AlbumListContract {
  interface AlbumListView extends MvpView {

    void onAlbumsLoaded(List<AlbumListRes> data);

    void onLoadFailed(String err);
  }

  abstract class AlbumListBasePresenter extends CampusPresenter<AlbumListView> {
  }
}
