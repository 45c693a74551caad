/*
 * Builds an ObjectBox store builder from a hand-written model for two entities, a search history
 * record and a received push body. buildModelBytes describes each entity and property with a small
 * numeric id and a long unique id, and createStoreBuilder pairs those bytes with the entity info
 * objects for the same two entities.
 */
package com.hikvision.minerva.c_ym_basiclib;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBodyEntityInfo;

public class ObjectBoxModelFactory {
    public static BoxStoreBuilder createStoreBuilder(){
        // The entity info objects registered here must describe the same entities as the model
        // bytes.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModelBytes());
        storeBuilder.entity(SearchHistoryEntityInfo.INSTANCE);
        storeBuilder.entity(PushReceiveBodyEntityInfo.entityInfo);
        return storeBuilder;
    }

    private static byte[] buildModelBytes(){
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id in use and its uid, which match the PushReceiveBody entity
        // declared below; index and relation ids are 0 because no entity here declares either.
        modelBuilder.lastEntityId(2, 7026169091985251920L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("SearchHistoryEntity");
        // lastPropertyId names this entity's highest property id, searchTime's 5 with the same
        // uid.
        entity.id(1, 1441393575438247545L).lastPropertyId(5, 9058270709173624326L);
        entity.flags(1);
        // Id properties carry the ID flag alone: ObjectBox 3.x refuses NOT_NULL (4) on them.
        entity.property("id", 6).id(1, 775561683402475016L).flags(1);
        entity.property("bid", 9).id(2, 1154074217897111188L);
        entity.property("searchType", 5).id(3, 1969647278656442535L).flags(4);
        entity.property("searchContent", 9).id(4, 7213078157583569167L);
        entity.property("searchTime", 6).id(5, 9058270709173624326L).flags(4);
        entity.entityDone();

        ModelBuilder.EntityBuilder push = modelBuilder.entity("PushReceiveBody");
        // The id property is declared ninth and last, so lastPropertyId points at it.
        push.id(2, 7026169091985251920L).lastPropertyId(9, 8176602739641669275L);
        push.flags(1);
        // Each property pairs a name and a type code with an id and a uid; ObjectBox matches
        // stored data by these uids, so they must stay fixed once data exists.
        push.property("departmentName", 9).id(1, 6384965586781968222L);
        push.property("dateTime", 9).id(2, 2746033571254164213L);
        push.property("personnelName", 9).id(3, 8507653566781912037L);
        push.property("personnelId", 9).id(4, 9045853121058742393L);
        push.property("departmentId", 9).id(5, 7351346240846651846L);
        push.property("tenantId", 9).id(6, 8886024668055065003L);
        push.property("personnelNo", 9).id(7, 8435870092013906655L);
        push.property("isRead", 1).id(8, 5344360121809402452L).flags(4);
        push.property("id", 6).id(9, 8176602739641669275L).flags(1);
        push.entityDone();

        // Serialises the whole model into the byte array that the BoxStoreBuilder constructor
        // takes.
        return modelBuilder.build();
    }
}
