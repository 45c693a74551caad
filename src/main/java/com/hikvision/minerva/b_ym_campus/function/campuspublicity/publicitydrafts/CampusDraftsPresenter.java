/*
 * Turns the drafts screen's load, publish and delete requests into CampusRepository calls and
 * routes each result back to the view. Each method builds its request, runs the call on an io
 * thread with results delivered on the main thread through RxSchedulers.ioToMainThread, and
 * registers the subscription with addDisposable. Every callback checks getView() first, because
 * the view may be gone when the response arrives; in that case the result is dropped.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.b_ym_campus.bean.req.DraftsBatchDeleteListReq;
import com.hikvision.minerva.b_ym_campus.bean.req.DraftsBatchDeleteReq;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *  presenter，连接Contract和repository
 */
public class CampusDraftsPresenter extends CampusDraftsContract.CampusDraftsBasePresenter {

    /**
     * The injected repository is stored in the inherited service field that every request below
     * uses.
     */
    @Inject
    public CampusDraftsPresenter(CampusRepository repository) {
        this.service = repository;
    }


    /**
     * Passes every argument to listPublicities unchanged; the caller chooses the page number, page
     * size and filter.
     */
    public void loadDrafts(int pageNo, int pageSize, String keyword, String publishTimeStart, String publishTimeEnd) {
        addDisposable(service.listPublicities(pageNo, pageSize, keyword, publishTimeStart, publishTimeEnd)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusPublicityResRow>>(view) {
                    // Hands the whole page body to the view, which uses its rows, last-page flag
                    // and totals to update the list.
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusPublicityResRow> response) {
                        if (getView() != null) {
                            getView().onDraftsLoaded(response);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        if (getView() != null) {
                            getView().onLoadError(errorMessage);
                        }
                    }
                }));
    }


    /**
     * On success, reports the id that was sent rather than anything from the response, so the view
     * can remove that row.
     */
    public void publishDraft(final String publicityId) {
        PublicityIdReq publicityReq = new PublicityIdReq();
        publicityReq.setPublicityId(publicityId);
        // deletePublicity is the route to campuspublicity/actions/listPublish, which publishes the draft.
        addDisposable(service.deletePublicity(publicityReq)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object response) {
                        if (getView() != null) {
                            getView().onPublishSuccess(publicityId);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        if (getView() != null) {
                            getView().onPublishError(errorMessage);
                        }
                    }
                }));
    }


    /**
     * All drafts go in one request; if it fails, none of them are reported as deleted.
     */
    public void deleteDrafts(final List<DraftsBatchDeleteReq> drafts) {
        DraftsBatchDeleteListReq deleteListReq = new DraftsBatchDeleteListReq();
        deleteListReq.setPublicityIdList(drafts);
        addDisposable(service.batchDeleteDrafts(deleteListReq)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object response) {
                        // The response body is ignored. The deleted ids are rebuilt from the
                        // request list in its order; for example, requests for ids a and b yield
                        // [a, b].
                        List<String> publicityIds = new ArrayList<>();
                        for (DraftsBatchDeleteReq deleteReq : drafts) {
                            publicityIds.add(deleteReq.getPublicityId());
                        }
                        if (getView() != null) {
                            getView().onDeleteSuccess(publicityIds);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        if (getView() != null) {
                            // The server's message is passed on, although the activity shows its
                            // own retry text instead.
                            getView().onDeleteError(errorMessage);
                        }
                    }
                }));
    }

}
