package com.hikvision.minerva.c_ym_basiclib.base.bean.entity;

import io.objectbox.a.b;
import io.objectbox.a.c;
import io.objectbox.c_2;
import io.objectbox.h;

/**
 * Metadata for SearchHistoryEntity: entity name, property list, id getter and cursor factory.
 */
public final class SearchHistoryEntityInfo implements c_2<SearchHistoryEntity> {
    /**
     * Static fields initialize top to bottom, so this order matters.
     */
    public final static Class<SearchHistoryEntity> entityClass = SearchHistoryEntity.class;
    public final static b<SearchHistoryEntity> cursorFactory = new SearchHistoryEntityCursor.CursorFactory();
    static final IdGetter idGetter = new IdGetter();

    /**
     * INSTANCE must be declared before the properties. Each property takes INSTANCE in its
     * constructor and would get null if it came later.
     */
    public final static SearchHistoryEntityInfo INSTANCE = new SearchHistoryEntityInfo();
    public final static h<SearchHistoryEntity> idProperty =
            new h<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static h<SearchHistoryEntity> bidProperty =
            new h<>(INSTANCE, 1, 2, String.class, "bid");
    public final static h<SearchHistoryEntity> searchTypeProperty =
            new h<>(INSTANCE, 2, 3, int.class, "searchType");
    public final static h<SearchHistoryEntity> searchContentProperty =
            new h<>(INSTANCE, 3, 4, String.class, "searchContent");
    public final static h<SearchHistoryEntity> searchTimeProperty =
            new h<>(INSTANCE, 4, 5, long.class, "searchTime");

    /**
     * Holds all five properties, id first, in declaration order.
     */
    public final static h<SearchHistoryEntity>[] allProperties = {
            idProperty,
            bidProperty,
            searchTypeProperty,
            searchContentProperty,
            searchTimeProperty
    };

    /**
     * The id property doubles as the primary key.
     */
    @SuppressWarnings("CanBeFinal")
    public final static h<SearchHistoryEntity> primaryKeyProperty = idProperty;

    @Override
    public Class<SearchHistoryEntity> b() {
        return entityClass;
    }

    @Override
    public String c() {
        // Entity name string returned to the store.
        return "SearchHistoryEntity";
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public h<SearchHistoryEntity>[] d() {
        return allProperties;
    }

    @Override
    public c<SearchHistoryEntity> e() {
        return idGetter;
    }

    @Override
    public b<SearchHistoryEntity> f() {
        return cursorFactory;
    }

    /**
     * Reads the id straight from the entity; getKey uses it.
     */
    static final class IdGetter implements c<SearchHistoryEntity> {
        @Override
        public long a(SearchHistoryEntity object) {
            return object.getId();
        }
    }
}
