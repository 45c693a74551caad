/*
 * Serves the news search screen: page queries go to listNotifications with status ALL, and search
 * history is saved, removed, cleared and loaded through the repository. Page results and failures
 * come back to the view through SearchBaseActivity.onSearchResult. loadHistoryList runs the
 * blocking history query inside a Flowable on io and delivers the list on the main thread. It
 * stores the subscription through doOnSubscribe, so the subscriber can cancel it.
 */
package com.hikvision.minerva.b_ym_campus.function.news.search;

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
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

/**
 * @className: NewsSearchPresenter
 * @classDescription: 消息搜索
 */

public class NewsSearchPresenter extends SearchContract.SearchPresenter<String> {


    private CampusRepository repository;

    /**
     * Set by doOnSubscribe on each loadHistoryList call, so it only refers to the most recent
     * history load.
     */
    private Subscription subscription;

    @Inject
    public NewsSearchPresenter(CampusRepository repository) {
        this.repository = repository;
    }

    public void saveSearchHistory(SearchHistoryEntity history) {
        repository.saveHistory(history);
    }

    public void loadNewsPage(int pageNum, int pageSize, final String condition) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        // ALL returns items of every status, unlike the NOPUBLISH filter of the draft search.
        params.put("status", "ALL");
        params.put("condition", condition);
        addDisposable(repository.listNotifications(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> body) {
                        ((SearchBaseActivity) NewsSearchPresenter.this.view).onSearchResult(true, condition, body);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable error) {
                        // Default failure handling runs first. The view then receives a false
                        // result and a null body for the same condition.
                        super.handleFailure(code, message, error);
                        ((SearchBaseActivity) NewsSearchPresenter.this.view).onSearchResult(false, condition, null);
                    }
                }));
    }

    /**
     * Clears every history entry stored for the given type instead of reading any.
     */
    public void loadHistory(int type) {
        repository.clearHistoryByType(type);
    }

    /**
     * Only onNext is emitted here, so the subscriber's onComplete is not reached from this source.
     * A thrown query error still ends in onError.
     */
    private void queryHistory(int pageNum, int pageSize, int type, FlowableEmitter emitter) throws Exception {
        List<SearchHistoryEntity> list = repository.queryHistory(pageNum, pageSize, type);
        emitter.onNext(list);
    }

    public void loadHistoryList(int pageNum, int pageSize, int type) {
        // The Flowable.create lambda runs the repository query when subscribed on io, and BUFFER
        // keeps the list until it is requested.
        addDisposable(Flowable.create(emitter -> queryHistory(pageNum, pageSize, type, emitter), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(subscription -> setSubscription(subscription))
                .subscribeWith(new ResourceSubscriber<Object>() {
                    @Override
                    public void onNext(Object list) {
                        // The raw emitter delivers an Object, which is cast back to the entity
                        // list.
                        onHistoryLoaded((List<SearchHistoryEntity>) list);
                    }

                    public void onHistoryLoaded(List<SearchHistoryEntity> list) {
                        // Null or empty lists do not touch the history view.
                        if (list != null && list.size() > 0) {
                            ((SearchBaseActivity) view).showHistory(list);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Cancels the stored subscription on error. This uses the field, so it
                        // relies on doOnSubscribe having run first.
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                }));
    }

    /**
     * Declared with Exception so the doOnSubscribe lambda can call it.
     */
    private void setSubscription(Subscription s) throws Exception {
        subscription = s;
    }

    public void removeSearchHistory(SearchHistoryEntity history) {
        repository.removeHistory(history);
    }
}
