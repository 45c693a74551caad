package com.hikvision.minerva.c_ym_basiclib.push.bean;

import io.objectbox.a.b;
import io.objectbox.a.c;
import io.objectbox.c_2;
import io.objectbox.h;

public final class PushReceiveBodyEntityInfo implements c_2<PushReceiveBody> {
    public static final Class<PushReceiveBody> entityClass = PushReceiveBody.class;
    public static final b<PushReceiveBody> cursorFactory = new PushReceiveBodyCursor.CursorFactory();
    static final PushReceiveBodyEntityInfo.IdGetter idGetter = new PushReceiveBodyEntityInfo.IdGetter();
    /**
     * Static fields initialise in text order. entityInfo must stay above the property fields,
     * which would otherwise receive null.
     */
    public static final PushReceiveBodyEntityInfo entityInfo = new PushReceiveBodyEntityInfo();

    public static final h<PushReceiveBody> departmentNameProperty = new h(entityInfo, 0, 1, String.class, "departmentName");
    public static final h<PushReceiveBody> dateTimeProperty = new h(entityInfo, 1, 2, String.class, "dateTime");
    public static final h<PushReceiveBody> personnelNameProperty = new h(entityInfo, 2, 3, String.class, "personnelName");
    public static final h<PushReceiveBody> personnelIdProperty = new h(entityInfo, 3, 4, String.class, "personnelId");
    public static final h<PushReceiveBody> departmentIdProperty = new h(entityInfo, 4, 5, String.class, "departmentId");
    public static final h<PushReceiveBody> tenantIdProperty = new h(entityInfo, 5, 6, String.class, "tenantId");
    public static final h<PushReceiveBody> personnelNoProperty = new h(entityInfo, 6, 7, String.class, "personnelNo");

    public static final h<PushReceiveBody> isReadProperty = new h(entityInfo,7, 8, boolean.class, "isRead");


    public static final h<PushReceiveBody> idProperty = new h(entityInfo, 8, 9, long.class, "id", true, "id");
    /**
     * Order matches the declarations above. idProperty is last and is also exposed as
     * primaryIdProperty.
     */
    public static final h<PushReceiveBody>[] allProperties = new h[]{departmentNameProperty, dateTimeProperty, personnelNameProperty, personnelIdProperty, departmentIdProperty, tenantIdProperty, personnelNoProperty,isReadProperty, idProperty};
    public static final h<PushReceiveBody> primaryIdProperty = idProperty;

    public PushReceiveBodyEntityInfo() {
    }

    public Class<PushReceiveBody> b() {
        return entityClass;
    }

    public int a() {
        return 2;
    }

    /**
     * Entity name, matching the class name.
     */
    public String c() {
        return "PushReceiveBody";
    }

    public h<PushReceiveBody>[] d() {
        return allProperties;
    }

    public c<PushReceiveBody> e() {
        return idGetter;
    }

    public b<PushReceiveBody> f() {
        return cursorFactory;
    }

    /**
     * Reads id directly, which needs PushReceiveBody.id to stay visible to this package.
     */
    static final class IdGetter implements c<PushReceiveBody> {
        IdGetter() {
        }

        public long a(PushReceiveBody object) {
            return object.id;
        }
    }

}
