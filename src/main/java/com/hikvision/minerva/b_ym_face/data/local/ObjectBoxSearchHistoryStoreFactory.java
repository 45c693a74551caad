/*
 * Supplies ObjectBoxSearchHistoryStore instances for Dagger; one shared factory is enough because
 * the store's constructor takes no arguments, and every get() builds a new store.
 */
package com.hikvision.minerva.b_ym_face.data.local;

import dagger.internal.Factory;

public final class ObjectBoxSearchHistoryStoreFactory implements Factory<ObjectBoxSearchHistoryStore> {
  private static final ObjectBoxSearchHistoryStoreFactory INSTANCE = new ObjectBoxSearchHistoryStoreFactory();

  @Override
  public ObjectBoxSearchHistoryStore get() {
    return create();
  }

  public ObjectBoxSearchHistoryStore create() {
    return new ObjectBoxSearchHistoryStore();
  }

  public static ObjectBoxSearchHistoryStoreFactory getInstance() {
    return INSTANCE;
  }
}
