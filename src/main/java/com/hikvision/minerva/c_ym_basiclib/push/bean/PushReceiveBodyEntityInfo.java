/*
 * Describes PushReceiveBody to ObjectBox: entity id 2, the name PushReceiveBody, nine properties,
 * and the factories the store uses to build cursors and read ids. Each Property gets an ordinal
 * equal to its index in allProperties and a column id one higher. PushReceiveBodyCursor reads
 * those column ids, so the two classes must change together when a stored field is added or
 * removed.
 */
package com.hikvision.minerva.c_ym_basiclib.push.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class PushReceiveBodyEntityInfo implements EntityInfo<PushReceiveBody> {
    public static final Class<PushReceiveBody> entityClass = PushReceiveBody.class;
    public static final CursorFactory<PushReceiveBody> cursorFactory = new PushReceiveBodyCursor.CursorFactory();
    static final PushReceiveBodyEntityInfo.IdGetter idGetter = new PushReceiveBodyEntityInfo.IdGetter();
    /**
     * Must be initialised before the Property fields below. Static initialisers run in textual
     * order and each Property takes entityInfo, so if this line moved lower they would receive
     * null.
     */
    public static final PushReceiveBodyEntityInfo entityInfo = new PushReceiveBodyEntityInfo();

    public static final Property<PushReceiveBody> departmentNameProperty = new Property(entityInfo, 0, 1, String.class, "departmentName");
    public static final Property<PushReceiveBody> dateTimeProperty = new Property(entityInfo, 1, 2, String.class, "dateTime");
    public static final Property<PushReceiveBody> personnelNameProperty = new Property(entityInfo, 2, 3, String.class, "personnelName");
    public static final Property<PushReceiveBody> personnelIdProperty = new Property(entityInfo, 3, 4, String.class, "personnelId");
    public static final Property<PushReceiveBody> departmentIdProperty = new Property(entityInfo, 4, 5, String.class, "departmentId");
    public static final Property<PushReceiveBody> tenantIdProperty = new Property(entityInfo, 5, 6, String.class, "tenantId");
    public static final Property<PushReceiveBody> personnelNoProperty = new Property(entityInfo, 6, 7, String.class, "personnelNo");

    public static final Property<PushReceiveBody> isReadProperty = new Property(entityInfo,7, 8, boolean.class, "isRead");


    /**
     * The only property flagged as the id. Placing it last in allProperties keeps ordinals 0 to 8
     * equal to the array indexes.
     */
    public static final Property<PushReceiveBody> idProperty = new Property(entityInfo, 8, 9, long.class, "id", true, "id");
    public static final Property<PushReceiveBody>[] allProperties = new Property[]{departmentNameProperty, dateTimeProperty, personnelNameProperty, personnelIdProperty, departmentIdProperty, tenantIdProperty, personnelNoProperty,isReadProperty, idProperty};
    public static final Property<PushReceiveBody> primaryIdProperty = idProperty;

    public PushReceiveBodyEntityInfo() {
    }

    public Class<PushReceiveBody> getEntityClass() {
        return entityClass;
    }

    public int getEntityId() {
        return 2;
    }

    public String getEntityName() {
        return "PushReceiveBody";
    }

    public Property<PushReceiveBody>[] getAllProperties() {
        return allProperties;
    }

    public io.objectbox.internal.IdGetter<PushReceiveBody> getIdGetter() {
        return idGetter;
    }

    public CursorFactory<PushReceiveBody> getCursorFactory() {
        return cursorFactory;
    }

    public String getDbName() {
        return "PushReceiveBody";
    }

    public Property<PushReceiveBody> getIdProperty() {
        return primaryIdProperty;
    }

    static final class IdGetter implements io.objectbox.internal.IdGetter<PushReceiveBody> {
        IdGetter() {
        }

        public long getId(PushReceiveBody object) {
            // Reads the protected field directly, which works because this class shares a package
            // with PushReceiveBody.
            return object.id;
        }
    }

}
