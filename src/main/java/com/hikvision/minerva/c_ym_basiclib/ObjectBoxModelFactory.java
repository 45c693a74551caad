package com.hikvision.minerva.c_ym_basiclib;

import io.objectbox.b_2;
import io.objectbox.f;

import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntityInfo;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBodyEntityInfo;

public class ObjectBoxModelFactory {
    public static b_2 createStoreBuilder(){
        // These entity infos belong to the two entities described in buildModelBytes.
        b_2 storeBuilder = new b_2(buildModelBytes());
        storeBuilder.a(SearchHistoryEntityInfo.INSTANCE);
        storeBuilder.a(PushReceiveBodyEntityInfo.entityInfo);
        return storeBuilder;
    }

    private static byte[] buildModelBytes(){
        f modelBuilder = new f();
        // This pair repeats the PushReceiveBody entity pair, the last entity defined below.
        modelBuilder.a(2, 7026169091985251920L);
        modelBuilder.b(0, 0L);
        modelBuilder.c(0, 0L);
        f.a_2 entity = modelBuilder.a("SearchHistoryEntity");
        // The second pair repeats the searchTime property pair, the last property. Keep the two in
        // step when adding properties.
        entity.a(1, 1441393575438247545L).b(5,9058270709173624326L);
        entity.a(1);
        entity.a("id",6).a(1,775561683402475016L).a(5);
        entity.a("bid",9).a(2,1154074217897111188L);
        entity.a("searchType",5).a(3,1969647278656442535L).a(4);
        entity.a("searchContent",9).a(4,7213078157583569167L);
        entity.a("searchTime",6).a(5,9058270709173624326L).a(4);
        entity.b();

        f.a_2 push = modelBuilder.a("PushReceiveBody");
        // Likewise, 9 and its long repeat the id property pair, the last one below.
        push.a(2, 7026169091985251920L ).b(9, 8176602739641669275L );
        push.a(1);
        push.a("departmentName", 9).a(1, 6384965586781968222L);
        push.a("dateTime", 9).a(2, 2746033571254164213L);
        push.a("personnelName", 9).a(3, 8507653566781912037L);
        push.a("personnelId", 9).a(4, 9045853121058742393L);
        push.a("departmentId", 9).a(5, 7351346240846651846L);
        push.a("tenantId", 9).a(6, 8886024668055065003L);
        push.a("personnelNo", 9).a(7, 8435870092013906655L);
        push.a("isRead", 1).a(8, 5344360121809402452L).a(4);
        push.a("id", 6).a(9, 8176602739641669275L ).a(5);
        push.b();

        return modelBuilder.a();
    }
}
