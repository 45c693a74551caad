/*
 * Keeps at most one ObjectBox store open, named after the user id saved in account preferences.
 * Every lookup rereads that id; when it differs from the id the cached store was built for, the
 * old store is closed and a new one is opened.
 */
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
     * Cached for the current stored user id; reopened when the stored user id changes.
     */
    private static BoxStore boxStore;
    /**
     * User id the cached store was opened under, compared on each call.
     */
    private static String boxStoreAccount;

    public static synchronized BoxStore getBoxStore() {
        String account = (String) SharedPrefs.getAccountValue("LOGINER_USERID_V1.2.0", "com.hikvision.minerva.database");
        if (null == boxStore || !account.equals(boxStoreAccount)) {
            if (null != boxStore) {
                // Boxes taken from the old store before the switch belong to a closed store.
                boxStore.close();
            }
            boxStore = ObjectBoxModelFactory.createStoreBuilder().name(account).androidContext(AppUtils.getContext()).build();
            boxStoreAccount = account;
        }
        return boxStore;
    }

    public static <T> Box<T> getBox(Class<T> entityClass) {
        return DatabaseManager.getBoxStore().boxFor(entityClass);
    }

}
