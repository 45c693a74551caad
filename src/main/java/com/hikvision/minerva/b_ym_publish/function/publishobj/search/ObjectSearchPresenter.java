/*
 * Filters an in-memory list of classes by keyword, and loads, saves, removes and clears search
 * history through the injected repository. Results go to the view, which is cast to
 * SearchBaseActivity. Filtering runs synchronously on the caller's thread and hands its matches
 * straight to onSearchResult. History loading wraps the repository read in a Flowable composed
 * with RxSchedulers.ioToMainThread(). It stores the upstream Subscription in a field that the
 * subscriber's terminal callbacks cancel.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj.search;

import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchContract;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Subscription;

/**
 * 搜索
 */
public class ObjectSearchPresenter extends SearchContract.SearchPresenter<String> {
    /**
     * Set once by injection and used by every history operation.
     */
    private PublishRepository repository;
    /**
     * Captured in doOnSubscribe for the latest getSearchHistory call; a later call overwrites it,
     * and onError/onComplete cancel whichever subscription is stored at that moment.
     */
    private Subscription subscription;

    @Inject
    public ObjectSearchPresenter(PublishRepository repository) {
        this.repository = repository;
    }

    public void saveSearchHistory(SearchHistoryEntity t) {
        repository.saveSearchHistory(t);
    }

    /**
     * Match text is section name + grade name + class name with no separator, e.g. "Junior" +
     * "Grade 1" + "Class 2" gives "JuniorGrade 1Class 2", so "1Class" matches. The match is a
     * case-sensitive String.contains, so keyword must be non-null whenever the list has entries.
     * Each hit is copied into a new ClassInfo carrying the concatenated text as showName, so the
     * caller's originals keep their own showName. A null list yields no matches.
     */
    public void filterClasses(List<ClassInfo> classInfos,String keyword) {
        List<ClassInfo> resultClassInfos = new ArrayList<>();

        if (classInfos != null) {
            for (ClassInfo classInfo : classInfos) {
                String name = classInfo.getStudySectionName() +
                        classInfo.getGradeName() +
                        classInfo.getName();

                if (name.contains(keyword)) {
                    ClassInfo info = new ClassInfo();
                    info.setShowName(name);
                    info.setClassId(classInfo.getClassId());
                    info.setName(classInfo.getName());
                    info.setClassAdviserName(classInfo.getClassAdviserName());
                    info.setGradeName(classInfo.getGradeName());
                    info.setGradeId(classInfo.getGradeId());
                    info.setClassRoomId(classInfo.getClassRoomId());
                    info.setClassAdviserId(classInfo.getClassAdviserId());
                    info.setCode(classInfo.getCode());
                    info.setRemark(classInfo.getRemark());
                    info.setStudySectionId(classInfo.getStudySectionId());
                    info.setStudySectionName(classInfo.getStudySectionName());
                    resultClassInfos.add(info);
                }
            }
        }
        // No matches is reported as false with a null list, not an empty one.
        if (resultClassInfos.size() > 0) {
            //在Activity中拿到数据
            ((SearchBaseActivity) view).onSearchResult(true, keyword, resultClassInfos);
        } else {
            ((SearchBaseActivity) view).onSearchResult(false, keyword, null);
        }
    }


    /**
     * @param type 类型
     */
    public void clearSearchHistory(int type) {
        // The type selects which kind of stored history is removed.
        repository.clearSearchHistory(type);
    }

    /**
     * 查询历史搜索
     *
     * @param page  页数
     * @param pager 每页数据量
     * @param type  搜索类型
     */
    public void getSearchHistory(int page, int pager, int type) {
        // BUFFER keeps the emitted list if the main thread has not requested it yet; exactly one
        // list is emitted per call.
        Flowable
                .<List<SearchHistoryEntity>>create(e -> emitSearchHistory(page, pager, type, e),
                        BackpressureStrategy.BUFFER)
                .compose(RxSchedulers.ioToMainThread())
                .doOnSubscribe(sub -> setSubscription(sub))
                .subscribeWith(new ResourceSubscriber<List<SearchHistoryEntity>>() {
                    @Override
                    public void onNext(List<SearchHistoryEntity> searchHistoryEntities) {
                        handleHistory(searchHistoryEntities);
                    }

                    // Null or empty history leaves the history view untouched.
                    private void handleHistory(List<SearchHistoryEntity> historyEntities) {
                        if (historyEntities != null && historyEntities.size() > 0) {
                            ((SearchBaseActivity) view).showHistory(historyEntities);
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
                });
    }

    //根据类型，获取历史
    private void emitSearchHistory(int page, int pager, int type, FlowableEmitter emitter)
            throws Exception {
        // Runs inside Flowable.create, so an exception from the repository is routed to the
        // subscriber's onError rather than thrown to the caller.
        List<SearchHistoryEntity> searchHistoryEntities = repository.getSearchHistory(page, pager, type);
        emitter.onNext(searchHistoryEntities);
    }

    /**
     * Declares Exception so it can be called from the doOnSubscribe consumer lambda.
     */
    private void setSubscription(Subscription sub) throws Exception {
        subscription = sub;
    }

    public void removeSearchHistory(SearchHistoryEntity t) {
        repository.removeSearchHistory(t);
    }
}
