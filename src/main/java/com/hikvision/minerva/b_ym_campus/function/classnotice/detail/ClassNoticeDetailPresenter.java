/*
 * Runs the detail screen's three requests through the injected CampusRepository. Each method
 * applies RxSchedulers.ioToMainThread, subscribes a ValueResponseObserver built with the view, and
 * registers the subscription through addDisposable. On success the payload goes to the matching
 * view callback. On failure only the message is passed on; the code and throwable are dropped.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.detail;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdReq;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class ClassNoticeDetailPresenter extends ClassNoticeDetailContract.ClassNoticeDetailPresenterBase {

	@Inject
	public ClassNoticeDetailPresenter(CampusRepository repository){
		// service is inherited from the presenter base, and every request below goes through it.
		this.service = repository;
	}

	public void loadDetail(String ptyicityId) {
		addDisposable(service.getPublishNewsPreview(ptyicityId)
				.compose(RxSchedulers.ioToMainThread())
				.subscribeWith(new ValueResponseObserver<PublishNewsBody>(view) {
					@Override
					public void onSuccess(PublishNewsBody data) {
						// getView() is read when the response arrives, not when the request
						// starts.
						ClassNoticeDetailPresenter.this.getView().showDetail(data);
					}

					@Override
					public void handleFailure(int code, String msg, Throwable throwable) {
						ClassNoticeDetailPresenter.this.getView().showError(msg);
					}
				}));
	}

	public void revokePublicity(String publicityId) {
		// This method builds the PublicityIdReq itself, whereas publishPublicity expects the
		// caller to build it.
		PublicityIdReq testData = new PublicityIdReq();
		testData.setPublicityId(publicityId);
		addDisposable(service.submitPublicity(testData)
				.compose(RxSchedulers.ioToMainThread())
				.subscribeWith(new ValueResponseObserver<Object>(view) {
					@Override
					public void onSuccess(Object msg) {
						ClassNoticeDetailPresenter.this.getView().onRevokeSuccess(msg);
					}

					@Override
					public void handleFailure(int code, String msg, Throwable throwable) {
						ClassNoticeDetailPresenter.this.getView().onRevokeFailed(msg);
					}
				}));
	}

	public void publishPublicity(PublicityIdReq publicityIdReq) {
		addDisposable(service.cancelPublicity(publicityIdReq)
				.compose(RxSchedulers.ioToMainThread())
				.subscribeWith(new ValueResponseObserver<Object>(view) {
					@Override
					public void onSuccess(Object msg) {
						ClassNoticeDetailPresenter.this.getView().onPublishSuccess(msg);
					}

					@Override
					public void handleFailure(int code, String msg, Throwable throwable) {
						ClassNoticeDetailPresenter.this.getView().onPublishFailed(msg);
					}
				}));
	}
}
