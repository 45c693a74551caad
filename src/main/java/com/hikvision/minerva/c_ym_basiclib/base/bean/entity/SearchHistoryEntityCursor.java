/*
 * Writes search history records into an ObjectBox store. The put method reads the entity's two
 * strings and two numbers and hands them to the cursor's native collect call, keyed by the
 * property ids taken from SearchHistoryEntityInfo. It then stores the returned id back on the
 * entity. The nested factory is what SearchHistoryEntityInfo exposes, so the store builds one
 * cursor per transaction through it.
 */
package com.hikvision.minerva.c_ym_basiclib.base.bean.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * ObjectBox cursor that writes SearchHistoryEntity rows; getKey is reached through the getId
 * override.
 */
public final class SearchHistoryEntityCursor extends Cursor<SearchHistoryEntity> {

    /**
     * Shared getter that reads the entity's id; getKey and getId both go through it.
     */
    private static final SearchHistoryEntityInfo.IdGetter ID_GETTER = SearchHistoryEntityInfo.idGetter;

    /**
     * Property ids, read from the info class when this class loads; for example, bidProperty is
     * declared with id 2, so bidOffset is 2.
     */
    private final static int bidOffset = SearchHistoryEntityInfo.bidProperty.id;
    private final static int searchTypeOffset = SearchHistoryEntityInfo.searchTypeProperty.id;
    private final static int searchContentOffset = SearchHistoryEntityInfo.searchContentProperty.id;
    private final static int searchTimeOffset = SearchHistoryEntityInfo.searchTimeProperty.id;

    @Override
    protected long getId(SearchHistoryEntity entity) {
        return getKey(entity);
    }

    public SearchHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryEntityInfo.INSTANCE, boxStore);
    }

    public final long getKey(SearchHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SearchHistoryEntity entity) {
        String bid = entity.getBid();
        // A null string goes in with id 0 instead of its offset, the same 0 used for the unused
        // string slots below.
        int __id1 = bid != null ? bidOffset : 0;
        String searchContent = entity.getSearchContent();
        int __id5 = searchContent != null ? searchContentOffset : 0;
        long __assignedId = collect313311(this.cursor,
                entity.getId(),
                3,
                __id1,
                bid,
                __id5,
                searchContent,
                0, null,
                0, null,
                searchTimeOffset,
                entity.getSearchTime(),
                searchTypeOffset,
                entity.getSearchType(),
                0,
                0L,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0.0F,
                0,
                0.0);
        // The returned id is written back, so the caller's object matches its stored row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Handed out by SearchHistoryEntityInfo.getCursorFactory(); creates a cursor bound to one transaction.
     */
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<SearchHistoryEntity> {
        @Override
        public Cursor<SearchHistoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SearchHistoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
