/*
 * Serves the draft search screen: it queries notifications with status NOPUBLISH and keeps the
 * local search history through the repository. Page results go back to the view through
 * SearchBaseActivity.onSearchResult, with a success flag, the query and the body. loadHistoryList
 * wraps the blocking history query in a Flowable that runs on io and delivers on the main thread.
 * doOnSubscribe stores that subscription in a field, and the subscriber cancels it after delivery
 * or failure.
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
 * @className: NewsDraftSearchPresenter
 * @classDescription: 消息草稿搜索
 */

public class NewsDraftSearchPresenter extends SearchContract.SearchPresenter<String> {


    private CampusRepository repository;

    /**
     * Holds the subscription of the latest loadHistoryList call only; a newer call replaces it.
     */
    private Subscription subscription;

    @Inject
    public NewsDraftSearchPresenter(CampusRepository repository) {
        this.repository = repository;
    }

    public void saveSearchHistory(SearchHistoryEntity history) {
        repository.saveHistory(history);
    }

    /**
     * pageNum arrives as 1 from doSearch, and as the next page number from loadData.
     */
    public void loadDraftPage(int pageNum, int pageSize, final String condition) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        // NOPUBLISH limits results to drafts; the news search sends ALL instead.
        params.put("status", "NOPUBLISH");
        params.put("condition", condition);
        addDisposable(repository.listNotifications(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> body) {
                        ((SearchBaseActivity) NewsDraftSearchPresenter.this.view).onSearchResult(true, condition, body);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable error) {
                        // The base observer's failure handling runs first. Then the view gets a
                        // false result with no body, tagged with the same condition.
                        super.handleFailure(code, message, error);
                        ((SearchBaseActivity) NewsDraftSearchPresenter.this.view).onSearchResult(false, condition, null);
                    }
                }));
    }

    /**
     * Deletes every stored history entry of the given type; nothing is read back.
     */
    public void loadHistory(int type) {
        repository.clearHistoryByType(type);
    }

    /**
     * This runs inside Flowable.create, so a thrown query error reaches the subscriber's onError.
     * The single list is followed by onComplete.
     */
    private void queryHistory(int pageNum, int pageSize, int type, FlowableEmitter emitter) throws Exception {
        List<SearchHistoryEntity> list = repository.queryHistory(pageNum, pageSize, type);
        emitter.onNext(list);
        emitter.onComplete();
    }

    public void loadHistoryList(int pageNum, int pageSize, int type) {
        // BUFFER holds the one list until the subscriber requests it.
        addDisposable(Flowable.create(emitter -> queryHistory(pageNum, pageSize, type, emitter), BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(subscription -> setSubscription(subscription))
                .subscribeWith(new ResourceSubscriber<Object>() {
                    @Override
                    public void onNext(Object list) {
                        // The emitter is raw, so the item arrives as an Object and is cast back to
                        // the entity list.
                        onHistoryLoaded((List<SearchHistoryEntity>) list);
                    }

                    public void onHistoryLoaded(List<SearchHistoryEntity> list) {
                        // A null or empty list leaves the history area as it was.
                        if (list != null && list.size() > 0) {
                            ((SearchBaseActivity) view).showHistory(list);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The stored subscription is cancelled on both error and completion, which
                        // ends the upstream after its one item.
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                }));
    }

    /**
     * Declares Exception to fit the consumer lambda that doOnSubscribe takes.
     */
    private void setSubscription(Subscription s) throws Exception {
        subscription = s;
    }

    public void removeSearchHistory(SearchHistoryEntity history) {
        repository.removeHistory(history);
    }
}
