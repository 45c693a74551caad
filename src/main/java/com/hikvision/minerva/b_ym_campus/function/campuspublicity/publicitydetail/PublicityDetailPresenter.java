/*
 * Runs the network actions of the publicity detail screen and reports each outcome to the view.
 * Each public method starts one call on the injected service and moves its result to the main
 * thread. It then subscribes an observer whose success and failure branches call the matching pair
 * of view callbacks. Each subscription is passed to addDisposable so the base presenter tracks it.
 * The calls are independent and may overlap, sharing only the service and the view.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.CampusPublicityReq;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdReq;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class PublicityDetailPresenter extends PublicityDetailContract.BasePublicityDetailPresenter{

    /**
     * The injected repository is stored in the inherited service field, which every request method
     * below uses.
     */
    @Inject
    public PublicityDetailPresenter(CampusRepository repository) {
        this.service = repository;
    }

    /**
     * data goes unchanged to updatePublicity. On failure only the error message reaches the view;
     * the error code and throwable are dropped, as in every method here.
     */
    public void submitPublicity(CampusPublicityReq data) {
        addDisposable(service.updatePublicity(data)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data) {
                        // The response may arrive after the view is gone, so each callback checks
                        // getView() for null before using it. The same guard repeats in every
                        // branch below.
                        if (getView() != null) {
                            getView().onSubmitSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable t) {
                        if (getView() != null) {
                            getView().showSubmitError(errorMessage);
                        }
                    }
                }));
    }

    /**
     * The id is wrapped in a PublicityIdReq because revokePublicity takes a request object.
     * loadDetail and deletePublicity pass the id string directly.
     */
    public void recallPublicity(String contentId) {
        PublicityIdReq data = new PublicityIdReq();
        data.setPublicityId(contentId);
        addDisposable(service.revokePublicity(data)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data) {
                        if (getView() != null) {
                            getView().onRecallSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable t) {
                        if (getView() != null) {
                            getView().showRecallError(errorMessage);
                        }
                    }
                }));
    }

    /**
     * The result is a CampusPublicityDetail passed to showDetail. This is the only call here whose
     * success value is used.
     */
    public void loadDetail(String contentId) {
        addDisposable(service.getPublicityDetail(contentId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<CampusPublicityDetail>(view) {
                    @Override
                    public void onSuccess(CampusPublicityDetail data) {
                        if (getView() != null) {
                            getView().showDetail(data);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable t) {
                        if (getView() != null) {
                            getView().showDetailError(errorMessage);
                        }
                    }
                }));
    }

    /**
     * Deletion goes through service.cancelVideo with the content id. Success calls
     * onDeleteSuccess, and failure passes the message to showDeleteError.
     */
    public void deletePublicity(String contentId) {
        addDisposable(service.cancelVideo(contentId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data) {
                        if (getView() != null) {
                            getView().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable t) {
                        if (getView() != null) {
                            getView().showDeleteError(errorMessage);
                        }
                    }
                }));
    }
}
