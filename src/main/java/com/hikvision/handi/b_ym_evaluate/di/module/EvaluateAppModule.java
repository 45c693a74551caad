/*
 * Dagger module that exposes the BaseApp it was constructed with and binds the EvaluateSource and
 * LocalStore interfaces to their implementation classes. It then combines those two into an
 * EvaluateRemoteModel. Every binding is marked Singleton, so the component keeps one instance of
 * each.
 */
package com.hikvision.handi.b_ym_evaluate.di.module;

import com.hikvision.handi.b_ym_evaluate.model.EvaluateRemoteModel;
import com.hikvision.handi.b_ym_evaluate.local.LocalStore;
import com.hikvision.handi.b_ym_evaluate.local.LocalStoreImpl;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSource;
import com.hikvision.handi.b_ym_evaluate.source.EvaluateSourceImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class EvaluateAppModule {

    protected BaseApp app;

    public EvaluateAppModule(BaseApp app) {
        this.app = app;
    }

    @Singleton
    @Provides
    protected BaseApp provideApp() {
        return app;
    }

    @Singleton
    @Provides
    protected EvaluateSource provideEvaluateSource(EvaluateSourceImpl evaluateSource) {
        return evaluateSource;
    }


    @Singleton
    @Provides
    protected LocalStore provideEvaluateService(LocalStoreImpl store) {
        return store;
    }

    @Singleton
    @Provides
    protected EvaluateRemoteModel provideEvaluateRepository(EvaluateSource evaluateSource, LocalStore evaluateService) {
        // The remote source comes first and the local store second, the order in which
        // ServiceFactory passes them.
        return new EvaluateRemoteModel(evaluateSource, evaluateService);
    }

}
