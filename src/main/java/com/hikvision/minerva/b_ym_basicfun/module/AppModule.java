/*
 * Dagger module that supplies application-wide objects: the BaseApp passed to its constructor, a
 * BasicRepository made from a BasicFunApi and a PushSearchRepository, and bindings from those two
 * interfaces to their Impl classes. Each provider is marked @Singleton, so a scoped component
 * keeps one result per component.
 */
package com.hikvision.minerva.b_ym_basicfun.module;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApi;
import com.hikvision.minerva.b_ym_basicfun.api.BasicFunApiImpl;
import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepository;
import com.hikvision.minerva.b_ym_basicfun.pushsearch.PushSearchRepositoryImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Protected so that subclasses can read or replace the application reference that
     * provideBaseApp returns.
     */
    protected BaseApp app;

    public AppModule(BaseApp mApp) {
        this.app = mApp;
    }

    @Provides
    @Singleton
    protected BaseApp provideBaseApp() {
        return app;
    }


    @Provides
    @Singleton
    protected BasicRepository provideRepository(BasicFunApi cdapter, PushSearchRepository badapter) {
        return new BasicRepository(cdapter, badapter);
    }

    @Provides
    @Singleton
    protected PushSearchRepository provideBAdapter(PushSearchRepositoryImpl badapterImpl) {
        return badapterImpl;
    }

    @Provides
    @Singleton
    protected BasicFunApi provideCAdapter(BasicFunApiImpl cadapterImpl) {
        return cadapterImpl;
    }
}
