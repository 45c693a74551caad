/*
 * Backs the document search screen. searchDocuments queries the repository for one page of titles
 * matching a string, limited to the PREPUBLISH and PUBLISH statuses, and returns the outcome
 * through SearchBaseActivity.onSearchResult. History calls go straight to CampusRepository, except
 * loadHistory, which reads on a Flowable and shows any non-empty list. The view field is cast to
 * SearchBaseActivity, so the bound view must be one.
 */
package com.hikvision.minerva.b_ym_campus.function.document.search;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class DocumentSearchPresenter extends SearchContract.SearchPresenter<String> {

    /**
     * Set from doOnSubscribe in loadHistory so the history subscriber can cancel it on completion
     * or error; a second loadHistory before the first finishes replaces it.
     */
    private Subscription subscription;
    private CampusRepository repository;

    @Inject
    public DocumentSearchPresenter(CampusRepository repository) {
        this.repository = repository;
    }

    public void saveHistory(SearchHistoryEntity entity) {
        repository.saveHistory(entity);
    }

    /**
     * page counts from 1 as the activities use it, count is the page size and str is sent as the
     * title filter; str is also echoed back to onSearchResult in both outcomes.
     */
    public void searchDocuments(int page, int count, String str) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", count);
        params.put("title" , str);
        List<String> strings = new ArrayList<>();
        strings.add("PREPUBLISH");
        strings.add("PUBLISH");
        params.put("statusList", strings);
        addDisposable(
                repository.listDocuments(params)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new PageResponseObserver<HikPageResponseBody<DocumentResRow>>(view) {
                            @Override
                            public void onSuccess(HikPageResponseBody<DocumentResRow> data) {
                                ((SearchBaseActivity) DocumentSearchPresenter.this.view).onSearchResult(true, str, data);
                            }

                            @Override
                            public void handleFailure(int errorCode, String errorMsg, Throwable throwable) {
                                // The base failure handling runs first, then the view gets false
                                // with a null body.
                                super.handleFailure(errorCode, errorMsg, throwable);
                                ((SearchBaseActivity) DocumentSearchPresenter.this.view).onSearchResult(false, str, null);
                            }
                        })

        );
    }

    /**
     * Clears every history entry of one search type, whereas deleteHistory removes a single entry.
     */
    public void removeHistory(int type) {
        repository.clearHistoryByType(type);
    }

    public void deleteHistory(SearchHistoryEntity entity) {
        repository.removeHistory(entity);
    }

    public void loadHistory(int page, int count, int type) {
        // The repository read runs inside Flowable.create, so an exception it throws reaches the
        // subscriber's onError rather than the caller.
        addDisposable(Flowable.create((emitter) -> {
            emitHistory(page, count, type, emitter);
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe((subscription) -> setSubscription(subscription))
                .subscribeWith(new ResourceSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleHistory((List<SearchHistoryEntity>) o);
                    }

                    public void handleHistory(List<SearchHistoryEntity> entities) {
                        // A null or empty history list leaves the view as it is.
                        if (entities != null && entities.size() > 0) {
                            ((SearchBaseActivity) view).showHistory(entities);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                }));
    }

    private void setSubscription(Subscription subscription) throws Exception {
        this.subscription = subscription;
    }

    /**
     * Emits exactly one list and then completes; begin and end go to queryHistory unchanged, and
     * the activities pass 0 and 8.
     */
    private void emitHistory(int begin, int end, int type, FlowableEmitter emitter) throws Exception {
        emitter.onNext(repository.queryHistory(begin, end, type));
        emitter.onComplete();
    }
}
