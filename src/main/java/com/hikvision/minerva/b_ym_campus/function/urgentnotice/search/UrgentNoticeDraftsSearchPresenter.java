/*
 * Queries the repository for pages of urgent notices limited to the unpublished state, and loads,
 * saves, deletes and clears search history for the draft search screen. Page results reach the
 * attached SearchBaseActivity on the main thread through onSearchResult, together with the keyword
 * that produced them. History reads run inside a Flowable so that the repository call happens off
 * the main thread, and only non-empty history reaches the view. Save, delete and clear call the
 * repository directly on the caller's thread.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.search;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.enums.PublishState;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchContract;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class UrgentNoticeDraftsSearchPresenter extends SearchContract.SearchPresenter<String> {

    private CampusRepository repository;
    /**
     * Set when a history query is subscribed and cancelled when it ends. A single field serves
     * every history load on this presenter.
     */
    private Subscription subscription;

    @Inject
    public UrgentNoticeDraftsSearchPresenter(CampusRepository repository) {
        this.repository = repository;
    }

    public void saveSearchHistory(SearchHistoryEntity history) {
        repository.saveHistory(history);
    }

    /**
     * Sends the keyword as noticeTitle, so matching is on titles only, together with the page
     * number, page size and state filter.
     */
    public void searchNotices(int pageNo, int pageSize, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // drafts are the notices that have not been published yet
        params.put("publicityStatus", PublishState.UN_PUBLISH.getLabel());
        params.put("noticeTitle", keyword);
        addDisposable(
                repository.listUrgentNoticePage(params)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new ValueResponseObserver<HikPageResponseBody<UrgentNotice>>(view) {
                            @Override
                            public void onSuccess(HikPageResponseBody<UrgentNotice> response) {
                                // Results are dropped if the view detached while the request was
                                // running. Otherwise success passes the page, and failure passes a
                                // false flag with null; both pass the keyword captured when the
                                // request was built.
                                if (UrgentNoticeDraftsSearchPresenter.this.getView() != null) {
                                    ((SearchBaseActivity) UrgentNoticeDraftsSearchPresenter.this.view)
                                            .onSearchResult(true, keyword, response);
                                }
                            }

                            @Override
                            public void handleFailure(int code, String message, Throwable e) {
                                if (UrgentNoticeDraftsSearchPresenter.this.getView() != null) {
                                    ((SearchBaseActivity) UrgentNoticeDraftsSearchPresenter.this.view)
                                            .onSearchResult(false, keyword, null);
                                }
                            }
                        }));
    }

    public void clearSearchHistory(int type) {
        repository.clearHistoryByType(type);
    }

    public void loadSearchHistory(int pageNo, int pageSize, int type) {
        // The repository read runs when the Flowable is subscribed, which ioToMainThread moves off
        // the main thread. It emits one list and then completes.
        Flowable<List<SearchHistoryEntity>> queryFlowable =
                Flowable.create(e -> {
                    e.onNext(repository.queryHistory(pageNo, pageSize, type));
                    e.onComplete();
                }, BackpressureStrategy.BUFFER);
        ResourceSubscriber<List<SearchHistoryEntity>> subscriber =
                new ResourceSubscriber<List<SearchHistoryEntity>>() {
                    @Override
                    public void onNext(List<SearchHistoryEntity> items) {
                        // A null or empty history list leaves the view unchanged instead of
                        // showing an empty history.
                        if (items != null && items.size() > 0 && getView() != null) {
                            ((SearchBaseActivity) view).showHistory(items);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Cancels the stored subscription once the single emission has ended,
                        // whether the read failed or completed.
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                };

        addDisposable(queryFlowable.compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(s -> subscription = s)
                .subscribeWith(subscriber));
    }

    public void deleteSearchHistory(SearchHistoryEntity history) {
        repository.removeHistory(history);
    }
}
