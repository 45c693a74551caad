package com.hikvision.minerva.b_ym_campus.function.schoolnotice.search;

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
 * Runs the notice search and the local search history for the screen that searches all notices.
 * searchNotices requests one page of notifications with status ALL and the keyword as condition,
 * then reports the page or the failure through the view's onSearchResult. fetchHistory turns one
 * repository.queryHistory call into a Flowable, passes a non-empty list to the view, and cancels
 * the stored subscription when the stream finishes. Saving, removing and clearing history go
 * straight to the repository.
 */
public class SchoolNoticeSearchPresenter extends SearchContract.SearchPresenter<String> {
    /**
     * Set by fetchHistory's doOnSubscribe to the most recent history subscription; a later call
     * overwrites it.
     */
    private Subscription subscription;
    private CampusRepository repository;

    @Inject
    public SchoolNoticeSearchPresenter(CampusRepository repository) {
        this.repository = repository;

    }

    public void saveHistory(SearchHistoryEntity searchHistory) {
        repository.saveHistory(searchHistory);
    }

    public void searchNotices(int startNo, int pageSize, String keyword) {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", startNo);
        map.put("pageSize", pageSize);
        // ALL is the only difference from SchoolNoticeDraftSearchPresenter, which sends NOPUBLISH
        // to the same listDraftNotifications call.
        map.put("status", "ALL");
        map.put("condition", keyword);
        // The view is cast to SearchBaseActivity in both callbacks, so it must be one. A failure
        // runs the base handling and then calls onSearchResult with false, the keyword and a null
        // page.
        addDisposable(repository.listDraftNotifications(map).compose(RxSchedulers.ioToMainThread()).subscribeWith(new PageResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {

            @Override
            public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> resp) {
                ((SearchBaseActivity) view).onSearchResult(true, keyword, resp);
            }

            @Override
            public void handleFailure(int i, String s, Throwable throwable) {
                super.handleFailure(i, s, throwable);
                ((SearchBaseActivity) view).onSearchResult(false, keyword, null);
            }
        }));
    }

    /**
     * Clears rather than loads: clearHistoryByType removes every history entry of the given type.
     */
    public void loadHistory(int searchType) {
        repository.clearHistoryByType(searchType);
    }

    private void queryHistory(int searchType, int pageNo, int pageSize, FlowableEmitter emitter) throws Exception {
        // A single result is emitted and the stream completes. A thrown exception goes to onError,
        // as does a null result, since RxJava 2 emitters refuse null items.
        emitter.onNext(repository.queryHistory(searchType, pageNo, pageSize));
        emitter.onComplete();
    }

    public void fetchHistory(int searchType, int pageNo, int pageSize) {

        // The subscription is saved in doOnSubscribe before any item arrives, which gives onError
        // and onComplete something to cancel.
        addDisposable(Flowable.create(emitter -> queryHistory(searchType, pageNo, pageSize, emitter), BackpressureStrategy.BUFFER)

                .compose(RxSchedulers.ioToMainThread()).doOnSubscribe(subscription -> setSubscription(subscription)).subscribeWith(new ResourceSubscriber() {

            @Override
            public void onNext(Object o) {
                onHistoryLoaded((List<SearchHistoryEntity>) o);
            }

            public void onHistoryLoaded(List<SearchHistoryEntity> historyEntities) {
                // A null or empty list does not change the view.
                if (historyEntities != null && historyEntities.size() > 0) {
                    ((SearchBaseActivity) view).showHistory(historyEntities);
                }
            }

            @Override
            public void onError(Throwable throwable) {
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

    public void removeHistory(SearchHistoryEntity searchHistory) {
        repository.removeHistory(searchHistory);
    }

}
