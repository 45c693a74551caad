/*
 * Turns a LeaveRemoteRepository provider into a LeaveDataSource provider. get() fetches an
 * instance, routes it through LeaveModule.provideRemoteSource and null-checks it, throwing a
 * NullPointerException with the fixed message if the provider yields null. Dagger's Factory
 * extends Provider, so an instance of this class can serve as the Provider<LeaveDataSource> that
 * LeaveRepositoryFactory takes.
 */
package com.hikvision.minerva.b_ym_leave.di.module;

import com.hikvision.minerva.b_ym_leave.remote.LeaveRemoteRepository;
import com.hikvision.minerva.b_ym_leave.remote.LeaveDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes LeaveRemoteRepository as LeaveDataSource. The module method returns its argument, so
 * the result is the provider's own object.
 */
public final class RemoteSourceFactory implements Factory<LeaveDataSource> {
  /**
   * Used only for its provideRemoteSource method, which reads none of the module's own state.
   */
  private final LeaveModule module;

  private final Provider<LeaveRemoteRepository> remoteSourceProvider;

  public RemoteSourceFactory(
      LeaveModule module, Provider<LeaveRemoteRepository> remoteSourceProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public LeaveDataSource get() {
    return createRemoteSource();
  }

  public LeaveDataSource createRemoteSource() {
    return proxyRemoteSource(module, remoteSourceProvider.get());
  }

  public static RemoteSourceFactory create(
      LeaveModule module, Provider<LeaveRemoteRepository> remoteSourceProvider) {
    return new RemoteSourceFactory(module, remoteSourceProvider);
  }

  public static LeaveDataSource proxyRemoteSource(
      LeaveModule instance, LeaveRemoteRepository remoteSource) {
    return Preconditions.checkNotNull(
        instance.provideRemoteSource(remoteSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
