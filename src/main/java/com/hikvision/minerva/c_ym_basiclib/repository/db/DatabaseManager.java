package com.hikvision.minerva.c_ym_basiclib.repository.db;

import com.hikvision.minerva.c_ym_basiclib.ObjectBoxModelFactory;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * 按当前登录用户打开的 ObjectBox 数据库
 */
public class DatabaseManager {
    /**
     * Opened once and cached for the whole process; later changes to the stored user id do not
     * reopen it.
     */
    private static BoxStore boxStore;

    public static synchronized BoxStore getBoxStore() {
        if (null == boxStore) {
            // Before any login the user id is absent, so the fixed default name is used.
            String account = (String) SharedPrefs.getAccountValue("LOGINER_USERID_V1.2.0", "com.hikvision.minerva.database");
            boxStore = ObjectBoxModelFactory.createStoreBuilder().name(account).androidContext(AppUtils.getContext()).build();
        }
        return boxStore;
    }

    public static <T> Box<T> getBox(Class<T> entityClass) {
        return DatabaseManager.getBoxStore().boxFor(entityClass);
    }

}
