/*
 * Serves the school search screen. searchSchools loads the tenant list off the main thread and
 * hands it, with the keyword, to the view's onSearchResult. loadHistory reads up to pageSize
 * history rows of one type inside a Flowable and passes a non-empty list to showHistory. Adding,
 * deleting and clearing history go straight to BasicRepository. Both loaders cast view to
 * SearchBaseActivity, so the view must be one.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool.schoolsearch;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchContract;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

public class SchoolSearchPresenter extends SearchContract.SearchPresenter<String> {

    private BasicRepository repository;
    /**
     * Set on each loadHistory subscribe; a later call overwrites it, so onError and onComplete
     * cancel whichever subscription was stored last.
     */
    private Subscription subscription;

    @Inject
    public SchoolSearchPresenter(BasicRepository repository) {
        this.repository = repository;
    }

    public void deleteHistory(SearchHistoryEntity entity) {
        repository.deleteHistory(entity);
    }

    public void addHistory(SearchHistoryEntity entity) {
        repository.insertHistory(entity);

    }

    public void searchSchools(int pageIndex, int pageSize, String keyword) {//远程搜索
        // getTenants takes no arguments, so pageIndex and pageSize have no effect and keyword only
        // travels back with the result.
        addDisposable(repository.getTenants()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<TenantsResponseBody>>(view) {
                    @Override
                    public void onSuccess(List<TenantsResponseBody> tenants) {
                        ((SearchBaseActivity) view).onSearchResult(true, keyword, tenants);
                    }
                }));

    }

    public void clearHistory(int type) {
        repository.deleteHistoryById(type);
    }

    public void loadHistory(int pageIndex, int pageSize, int type) {
        addDisposable(Flowable.create(emitter -> {
            List<SearchHistoryEntity> histories = repository.loadHistory(pageIndex, pageSize, type);
            // Only one item is emitted; if loadHistory throws, Flowable.create routes the
            // exception to onError.
            emitter.onNext(histories);
        }, BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(subscription -> this.subscription = subscription)
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onHistoryLoaded((List<SearchHistoryEntity>) o);
                    }

                    void onHistoryLoaded(List<SearchHistoryEntity> histories) {
                        // A null or empty list leaves the view untouched.
                        if (histories != null && histories.size() > 0) {
                            ((SearchBaseActivity) view).showHistory(histories);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Cancels the stored subscription, not necessarily this subscriber's own.
                        subscription.cancel();
                    }

                    @Override
                    public void onComplete() {
                        subscription.cancel();
                    }
                }));
    }
}
