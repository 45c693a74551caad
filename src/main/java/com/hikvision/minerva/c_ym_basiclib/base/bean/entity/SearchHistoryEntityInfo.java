/*
 * Describes the search history entity to ObjectBox: its name, entity id, five properties, id
 * property, and how to read ids and create cursors. The cursor class uses the property ids
 * declared here as its field offsets and calls the id getter declared here, so the two files must
 * agree. Static fields are set in declaration order, which matters because each Property refers
 * back to INSTANCE.
 */
package com.hikvision.minerva.c_ym_basiclib.base.bean.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class SearchHistoryEntityInfo implements EntityInfo<SearchHistoryEntity> {
    public final static Class<SearchHistoryEntity> entityClass = SearchHistoryEntity.class;
    public final static CursorFactory<SearchHistoryEntity> cursorFactory = new SearchHistoryEntityCursor.CursorFactory();
    static final IdGetter idGetter = new IdGetter();

    /**
     * Must stay above the Property fields, which pass INSTANCE to their constructors; moving it
     * below them would hand them null.
     */
    public final static SearchHistoryEntityInfo INSTANCE = new SearchHistoryEntityInfo();
    /**
     * idProperty is the only one flagged as the id; the other four use ordinals 1 to 4 and ids 2
     * to 5.
     */
    public final static Property<SearchHistoryEntity> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SearchHistoryEntity> bidProperty =
            new Property<>(INSTANCE, 1, 2, String.class, "bid");
    public final static Property<SearchHistoryEntity> searchTypeProperty =
            new Property<>(INSTANCE, 2, 3, int.class, "searchType");
    public final static Property<SearchHistoryEntity> searchContentProperty =
            new Property<>(INSTANCE, 3, 4, String.class, "searchContent");
    public final static Property<SearchHistoryEntity> searchTimeProperty =
            new Property<>(INSTANCE, 4, 5, long.class, "searchTime");

    /**
     * Listed in ordinal order, 0 to 4.
     */
    public final static Property<SearchHistoryEntity>[] allProperties = new Property[]{
            idProperty,
            bidProperty,
            searchTypeProperty,
            searchContentProperty,
            searchTimeProperty
    };

    @SuppressWarnings("CanBeFinal")
    public final static Property<SearchHistoryEntity> primaryKeyProperty = idProperty;

    @Override
    public Class<SearchHistoryEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "SearchHistoryEntity";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public Property<SearchHistoryEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.internal.IdGetter<SearchHistoryEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SearchHistoryEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "SearchHistoryEntity";
    }

    @Override
    public Property<SearchHistoryEntity> getIdProperty() {
        return idProperty;
    }

    /**
     * Reads the id straight off the entity; the cursor's getKey and getId use it.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<SearchHistoryEntity> {
        @Override
        public long getId(SearchHistoryEntity object) {
            return object.getId();
        }
    }
}
