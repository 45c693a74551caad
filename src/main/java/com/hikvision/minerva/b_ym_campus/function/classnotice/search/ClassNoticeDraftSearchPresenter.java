/*
 * Presenter for the draft search screen. searchDrafts asks the repository for one page of
 * notifications with status NOPUBLISH and the given keyword. It hands either that page, or a
 * failure with null data, to the view's onSearchResult along with the keyword. The other methods
 * manage search history through the repository: saving, removing, clearing a type, and reading a
 * slice of entries on a stream that updates the view only when the slice is non-empty. The view is
 * cast to SearchBaseActivity, so it must be one.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.search;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchContract;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class ClassNoticeDraftSearchPresenter extends SearchContract.SearchPresenter<String> {

    /**
     * Set by doOnSubscribe in loadRecentHistory and cancelled when that stream ends. A later call
     * overwrites it with the newer stream's subscription.
     */
    private Subscription subscription;
    private CampusRepository service;

    @Inject
    public ClassNoticeDraftSearchPresenter(CampusRepository service) {
        this.service = service;
    }

    public void saveSearchHistory(SearchHistoryEntity history) {
        this.service.saveHistory(history);
    }

    public void searchDrafts(int pageNo, int pageSize, final String keyWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // This status value is the only difference from ClassNoticeSearchPresenter, which sends
        // ALL to the same listSentNotifications call.
        map.put("status", "NOPUBLISH");
        map.put("condition", keyWord);
        addDisposable(service
                .listSentNotifications(map)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    // keyWord is captured for each request, so every reply is reported with the
                    // key it was made for, even if another search has started since.
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> data) {
                        ((SearchBaseActivity) view).onSearchResult(true, keyWord, data);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable e) {
                        // The base observer's handling runs first. The view then gets success
                        // false with null data, so onSearchResult must accept null.
                        super.handleFailure(code, message, e);
                        ((SearchBaseActivity) view).onSearchResult(false, keyWord, null);
                    }
                }));
    }

    /**
     * Despite its name, this deletes all stored history of the given type.
     */
    public void loadHistory(int searchType) {
        service.clearHistoryByType(searchType);
    }

    private void emitHistory(int index, int size, int searchType, FlowableEmitter<List<SearchHistoryEntity>> entity) throws Exception {
        // Emits one list and never completes, so the stream stays open until it is disposed. An
        // exception from queryHistory inside Flowable.create is delivered to onError instead.
        entity.onNext(service.queryHistory(index, size, searchType));
    }

    /**
     * index and size pick which stored entries are read. The query runs inside the stream, and the
     * results arrive through the ioToMainThread composition.
     */
    public void loadRecentHistory(final int index, final int size, final int searchType) {
        addDisposable(Flowable.create((FlowableOnSubscribe<List<SearchHistoryEntity>>) entity
                -> emitHistory(index, size, searchType, entity), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(subscription -> setSubscription(subscription))
                .subscribeWith(new ResourceSubscriber<List<SearchHistoryEntity>>() {
                    @Override
                    public void onNext(List<SearchHistoryEntity> searchHistories) {
                        dispatchHistory(searchHistories);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Both terminal callbacks cancel the subscription saved by doOnSubscribe.
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }

                    private void dispatchHistory(List<SearchHistoryEntity> searchHistories) {
                        // Null or empty results are ignored, so the view keeps whatever history it
                        // showed before.
                        if (searchHistories != null && searchHistories.size() > 0) {
                            ((SearchBaseActivity) view).showHistory(searchHistories);
                        }
                    }
                }));

    }

    private void setSubscription(Subscription subscription) throws Exception {

        this.subscription = subscription;

    }

    public void deleteSearchHistory(SearchHistoryEntity history) {
        this.service.removeHistory(history);
    }
}
