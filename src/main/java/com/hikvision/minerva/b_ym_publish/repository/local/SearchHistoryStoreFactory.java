/*
 * Dagger factory for the ObjectBox search-history store. One shared factory instance is handed
 * out, and each get() builds a new store.
 */
package com.hikvision.minerva.b_ym_publish.repository.local;

public final class SearchHistoryStoreFactory implements dagger.internal.Factory<ObjectBoxSearchHistoryStore> {
  private static final SearchHistoryStoreFactory INSTANCE = new SearchHistoryStoreFactory();

  /**
   * Creates a new store on each call; no instance is cached here.
   */
  @Override
  public ObjectBoxSearchHistoryStore get() {
    return newInstance();
  }

  public static SearchHistoryStoreFactory create() {
    return INSTANCE;
  }

  public ObjectBoxSearchHistoryStore newInstance() {
    return new ObjectBoxSearchHistoryStore();
  }
}
