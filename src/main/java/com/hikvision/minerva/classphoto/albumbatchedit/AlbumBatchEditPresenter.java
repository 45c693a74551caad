/*
 * Carries out the two network calls for the batch album screen. loadAlbums fetches a class's
 * albums and deleteAlbums sends a batch delete. Both run on the IO scheduler, deliver results on
 * the main thread, and register their subscriptions with addDisposable. Each one reports success
 * or the failure message to the attached view.
 */
package com.hikvision.minerva.classphoto.albumbatchedit;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.BatchDelAlbumReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.List;

import javax.inject.Inject;

public class AlbumBatchEditPresenter extends AlbumBatchContract.AlbumBatchPresenter {
  @Inject
  public AlbumBatchEditPresenter(CampusRepository data) {
    // Stores the injected repository in the service field inherited from the presenter base, which
    // both requests use.
    service = data;
  }

  public void loadAlbums(String classId) {
    // The subscription is registered through addDisposable, so the presenter base can release it.
    addDisposable(service.listAlbums(classId).compose(RxSchedulers.ioToMainThread())
            .subscribeWith(new ValueResponseObserver<List<AlbumListRes>>(view) {
              @Override
              public void onSuccess(List<AlbumListRes> res) {
                getView().showAlbums(res);
              }

              @Override
              public void handleFailure(int i, String msg, Throwable throwable) {
                getView().showLoadError(msg);
              }
            }));
  }

  public void deleteAlbums(BatchDelAlbumReq albums) {
    addDisposable(service.batchDeleteAlbums(albums).compose(RxSchedulers.ioToMainThread())
            .subscribeWith(new ValueResponseObserver<Object>(view) {
              @Override
              public void onSuccess(Object o) {
                // The response body is ignored; the view reacts by reloading the list.
                getView().onDeleteSuccess();
              }

              @Override
              public void handleFailure(int i, String msg, Throwable throwable) {
                getView().showDeleteError(msg);
              }
            }));
  }
}
