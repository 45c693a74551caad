/*
 * Declares the application-level bindings of the publish feature. It holds the BaseApp passed in,
 * binds the concrete remote and local sources to their interfaces, and combines them into the
 * repository. The app component keeps the @Singleton marks by wrapping each provider, so these
 * methods run at most once per component.
 */
package com.hikvision.minerva.b_ym_publish.module;

import com.hikvision.minerva.b_ym_publish.repository.PublishRepository;
import com.hikvision.minerva.b_ym_publish.repository.local.ObjectBoxSearchHistoryStore;
import com.hikvision.minerva.b_ym_publish.repository.local.SearchHistoryStore;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSource;
import com.hikvision.minerva.b_ym_publish.repository.remote.PublishRemoteSourceImpl;
import com.hikvision.minerva.c_ym_basiclib.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PublishAppModule {
  protected BaseApp app;

  public PublishAppModule(BaseApp app) {
    this.app = app;
  }

  @Provides
  @Singleton
  protected BaseApp provideApp() {
    return app;
  }

  @Provides
  @Singleton
  protected PublishRepository provideRepository(PublishRemoteSource remote, SearchHistoryStore local) {
    return new PublishRepository(remote, local);
  }

  @Provides
  @Singleton
  protected SearchHistoryStore provideLocalSource(ObjectBoxSearchHistoryStore local) {
    return local;
  }

  @Provides
  @Singleton
  protected PublishRemoteSource provideRemoteSource(PublishRemoteSourceImpl remote) {
    return remote;
  }
}
