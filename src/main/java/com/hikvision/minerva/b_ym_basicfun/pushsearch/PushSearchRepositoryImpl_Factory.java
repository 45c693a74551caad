/*
 * Supplies PushSearchRepositoryImpl objects for Dagger through one shared factory object.
 */
package com.hikvision.minerva.b_ym_basicfun.pushsearch;

import dagger.internal.Factory;

public final class PushSearchRepositoryImpl_Factory implements Factory<PushSearchRepositoryImpl> {
  private static final PushSearchRepositoryImpl_Factory INSTANCE = new PushSearchRepositoryImpl_Factory();

  @Override
  public PushSearchRepositoryImpl get() {
    return newInstance();
  }

  public PushSearchRepositoryImpl newInstance() {
    // create always returns the single INSTANCE, but get and newInstance build a new repository on
    // each call; since the repository has no fields, separate instances behave alike.
    return new PushSearchRepositoryImpl();
  }

  public static PushSearchRepositoryImpl_Factory create() {
    return INSTANCE;
  }
}
