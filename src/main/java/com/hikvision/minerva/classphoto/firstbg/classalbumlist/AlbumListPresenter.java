/*
 * Fetches a class's albums through the campus repository and passes the result to the view.
 * loadAlbums runs the request off the main thread and delivers the result on the main thread. It
 * registers the subscription with addDisposable. On success the whole list goes to onAlbumsLoaded;
 * on failure only the message text goes to onLoadFailed, and the code and throwable are dropped.
 */
package com.hikvision.minerva.classphoto.firstbg.classalbumlist;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.List;

import javax.inject.Inject;

public class AlbumListPresenter extends AlbumListContract.AlbumListBasePresenter {

  @Inject
  public AlbumListPresenter(CampusRepository repository) {
    this.service = repository;
  }

  public void loadAlbums(String className) {
    addDisposable(service
        .listAlbums(className)
        .compose(RxSchedulers.ioToMainThread())
        .subscribeWith(new ValueResponseObserver<List<AlbumListRes>>(view) {
          @Override
          public void onSuccess(List<AlbumListRes> data) {
            getView().onAlbumsLoaded(data);
          }

          @Override
          public void handleFailure(int code, String msg, Throwable e) {
            getView().onLoadFailed(msg);
          }
        })
    );
  }
}
