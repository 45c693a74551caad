// Part of the stand-in for the app's backend (see MinervaServer): the login check and the classes
// a user may see.
package com.hikvision.minerva.server;

import java.util.ArrayList;
import java.util.List;

class BasicEndpoints {

    static void register(MinervaServer server) {
        // MinervaServer.api answers 401 to a missing or unknown token, so reaching here means the
        // token still logs its user in.
        server.api("POST", "minerva/basic/homepage/actions/authLoginUser", call -> call.ok(null));
        // Rows in the shape of the app's ClassResponseBody.
        server.api("GET", "basic/classes/actions/getClassListByOwnAuthority", call -> {
            List<Seed.Clazz> rows = new ArrayList<>();
            for (Seed.Clazz clazz : server.seed.classes()) {
                if (call.user().classIds.contains(clazz.classId)) {
                    rows.add(clazz);
                }
            }
            call.ok(rows);
        });
    }
}
