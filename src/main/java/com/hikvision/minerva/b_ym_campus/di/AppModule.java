/*
 * Dagger module that binds the app object and the campus data layer. PublicityRemoteSource is
 * exposed as CampusService and SearchHistoryStoreImpl as SearchHistoryStore. Those two are then
 * combined into one CampusRepository. Each binding is @Singleton, so a component reuses one
 * instance of each.
 */
package com.hikvision.minerva.b_ym_campus.di;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.publicity.remote.CampusService;
import com.hikvision.minerva.b_ym_campus.publicity.remote.PublicityRemoteSource;
import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStore;
import com.hikvision.minerva.b_ym_campus.searchhistory.SearchHistoryStoreImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * class的注入器
 */
@Module
public class AppModule
{
    protected BaseApp baseApp;

    /**
     * The passed BaseApp is kept and handed out unchanged by provideBaseApp.
     */
    public AppModule(BaseApp baseApp)
    {
        this.baseApp = baseApp;
    }

    @Singleton
    @Provides
    protected BaseApp provideBaseApp()
    {
        return baseApp;
    }

    
    @Singleton
    @Provides
    protected CampusRepository provideCampusRepository(CampusService service, SearchHistoryStore dataSource)
    {
            return new CampusRepository(service,dataSource);
    }

    @Singleton
    @Provides
    protected SearchHistoryStore provideSearchHistoryStore(SearchHistoryStoreImpl dataSource)
    {
        // Returns the implementation unchanged, only widening its type to the interface.
        return dataSource;
    }

    @Singleton
    @Provides
    protected CampusService provideCampusDataSource(PublicityRemoteSource source) {
        return source;
    }
}
