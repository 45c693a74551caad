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

/**
 * Runs document title searches and search-history storage for a SearchBaseActivity view. The view
 * is cast to SearchBaseActivity, so it must be one.
 */
public class DocumentDraftSearchPresenter extends SearchContract.SearchPresenter<String> {

    private CampusRepository repository;
    private Subscription subscription;

    @Inject
    public DocumentDraftSearchPresenter(CampusRepository repository) {
        this.repository = repository;
    }

    public void saveHistory(SearchHistoryEntity historyEntity) {
        repository.saveHistory(historyEntity);
    }

    public void deleteHistory(SearchHistoryEntity historyEntity) {
        repository.removeHistory(historyEntity);
    }

    public void clearHistory(int type) {
        repository.clearHistoryByType(type);
    }

    /**
     * The search is limited to the NOPUBLISH status, and the title is echoed back with the result.
     */
    public void searchDocuments(int pageNo, int pageSize, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("title", title);
        List<String> statusList = new ArrayList<>();
        statusList.add("NOPUBLISH");
        map.put("statusList", statusList);
        addDisposable(repository.listDocuments(map)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new PageResponseObserver<HikPageResponseBody<DocumentResRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<DocumentResRow> result) {
                        ((SearchBaseActivity)view).onSearchResult(true, title, result);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        // The base failure handling runs first, then the view gets a failed result
                        // with a null body.
                        super.handleFailure(code, msg, e);
                        ((SearchBaseActivity)view).onSearchResult(false, title, null);
                    }
                }));
    }

    /**
     * Runs the repository query on the subscribing thread and emits one list without completing.
     */
    private void queryHistory(int page, int size, int type, FlowableEmitter<List<SearchHistoryEntity>> emitter) throws Exception {
        List<SearchHistoryEntity> rows = repository.queryHistory(page, size, type);
        emitter.onNext(rows);
    }

    /**
     * History page 0 of the given size is read on io and delivered on the main thread.
     */
    public void loadHistory(int page, int size, int type) {
        ResourceSubscriber<List<SearchHistoryEntity>> subscriber = Flowable.<List<SearchHistoryEntity>>create(
                emitter -> queryHistory(page, size, type, emitter),
                BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(disposable1 -> setSubscription(disposable1))
                .subscribeWith(new ResourceSubscriber<List<SearchHistoryEntity>>() {
                    @Override
                    public void onNext(List<SearchHistoryEntity> entities) {
                        onHistoryLoaded(entities);
                    }

                    public void onHistoryLoaded(List<SearchHistoryEntity> entities) {
                        // A null or empty list leaves the history view as it is.
                        if (entities != null && entities.size() > 0) {
                            ((SearchBaseActivity)view).showHistory(entities);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The stored subscription is cancelled here; queryHistory never completes,
                        // so onComplete is not reached.
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                });
        addDisposable(subscriber);
    }

    private void setSubscription(Subscription disposable) {
        subscription = disposable;
    }
}
