/*
 * Acts as the publish module's single data entry point by combining a remote source for class data
 * with a local store for search history. It passes both sources to CommonRepository and keeps
 * typed references of its own. Each publish method then forwards its arguments unchanged to one of
 * them.
 */
package com.hikvision.minerva.b_ym_publish.repository;

import com.hikvision.minerva.b_ym_common.repository.CommonRepository;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.repository.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;

public class PublishRepository extends CommonRepository implements SearchHistoryStore,
        PublishRemoteSource {
    private SearchHistoryStore localSource;
    private PublishRemoteSource remoteSource;

    /**
     * Keeps typed copies alongside the superclass so the publish-specific methods can reach the
     * narrower interfaces.
     */
    public PublishRepository(PublishRemoteSource remote, SearchHistoryStore local) {
        super(remote, local);
        localSource = local;
        remoteSource = remote;
    }

    /**
     * Returns the remote Flowable as is, with no caching or mapping added here.
     */
    @Override
    public Flowable<HikResponse<List<ClassInfo>>> getClassList(String authFlag) {
        return remoteSource.getClassList(authFlag);
    }

    @Override
    public Flowable<HikResponse<List<String>>> getModuleClasses(String moduleName) {
        return remoteSource.getModuleClasses(moduleName);
    }

    /**
     * Returns when the store's call returns; with ObjectBoxSearchHistoryStore the actual write
     * runs later in an asynchronous transaction.
     */
    @Override
    public void saveSearchHistory(SearchHistoryEntity searchHistoryEntity) {
        localSource.saveSearchHistory(searchHistoryEntity);
    }

    @Override
    public List<SearchHistoryEntity> getSearchHistory(int page, int size, int searchType) {
        return localSource.getSearchHistory(page, size, searchType);
    }

    @Override
    public void clearSearchHistory(int searchType) {
        localSource.clearSearchHistory(searchType);
    }

    @Override
    public void removeSearchHistory(SearchHistoryEntity entity) {
        localSource.removeSearchHistory(entity);
    }


}
