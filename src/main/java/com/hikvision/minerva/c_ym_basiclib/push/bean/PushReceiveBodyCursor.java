/*
 * Writes PushReceiveBody objects into ObjectBox. put reads each stored getter, pairs every value
 * with its column id and hands them to the native cursor in two collect calls; the second call
 * returns the id the store used. Column ids and the id accessor are copied from
 * PushReceiveBodyEntityInfo when the class loads, and the nested CursorFactory is how the store
 * builds a cursor for each transaction.
 */
package com.hikvision.minerva.c_ym_basiclib.push.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PushReceiveBodyCursor extends Cursor<PushReceiveBody> {
    /**
     * The column ids below are the Property ids 1 to 8 from PushReceiveBodyEntityInfo; the id
     * itself travels as the key rather than as a column.
     */
    private final static PushReceiveBodyEntityInfo.IdGetter idGetter = PushReceiveBodyEntityInfo.idGetter;
    private final static int departmentNameColumn = PushReceiveBodyEntityInfo.departmentNameProperty.id;
    private final static int dateTimeColumn = PushReceiveBodyEntityInfo.dateTimeProperty.id;
    private final static int personnelNameColumn = PushReceiveBodyEntityInfo.personnelNameProperty.id;
    private final static int personnelIdColumn = PushReceiveBodyEntityInfo.personnelIdProperty.id;
    private final static int departmentIdColumn = PushReceiveBodyEntityInfo.departmentIdProperty.id;
    private final static int tenantIdColumn = PushReceiveBodyEntityInfo.tenantIdProperty.id;
    private final static int personnelNoColumn = PushReceiveBodyEntityInfo.personnelNoProperty.id;

    private final static int isReadColumn = PushReceiveBodyEntityInfo.isReadProperty.id;

    @Override
    public long put(PushReceiveBody entity) {
        return putBody(entity);
    }

    @Override
    protected long getId(PushReceiveBody entity) {
        return getEntityId(entity);
    }

    public PushReceiveBodyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PushReceiveBodyEntityInfo.entityInfo, boxStore);
    }


    public final long getEntityId(PushReceiveBody entity) {
        return idGetter.getId(entity);
    }

    public final long putBody(PushReceiveBody entity) {

        String departmentName = entity.getDepartmentName();
        // A null value is sent with column id 0, so that slot is skipped. For example, a body with
        // only departmentName set sends column 1 for it and 0 for the other three strings.
        int __id1 = departmentName != null ? departmentNameColumn : 0;
        String dateTime = entity.getDateTime();
        int __id2 = dateTime != null ? dateTimeColumn : 0;
        String personnelName = entity.getPersonnelName();
        int __id3 = personnelName != null ? personnelNameColumn : 0;
        String personnelId = entity.getPersonnelId();
        int __id4 = personnelId != null ? personnelIdColumn : 0;
        // The first call passes key 0, opens the put and carries the first four strings.
        collect400000(this.cursor, 0, 1, __id1, departmentName, __id2, dateTime,
                __id3, personnelName, __id4, personnelId);

        String departmentId = entity.getDepartmentId();
        int __id5 = departmentId != null ? departmentIdColumn : 0;
        String tenantId = entity.getTenantId();
        int __id6 = tenantId != null ? tenantIdColumn : 0;
        String personnelNo = entity.getPersonnelNo();
        int __id7 = personnelNo != null ? personnelNoColumn : 0;
        // The second call passes the current id and finishes the put with the remaining three
        // strings and isRead as 1 or 0; unused slots are zero. The returned id overwrites
        // entity.id, so a new body learns its id.
        entity.id = collect313311(this.cursor, entity.id, 2, __id5, departmentId, __id6, tenantId,
                __id7, personnelNo, 0, null, isReadColumn, entity.isRead()?1:0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        return entity.id;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<PushReceiveBody> {
        @Override
        public Cursor<PushReceiveBody> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Called by ObjectBox through PushReceiveBodyEntityInfo.cursorFactory to get a cursor
            // bound to one transaction.
            return new PushReceiveBodyCursor(tx, cursor, boxStore);
        }
    }
}
