/*
 * Decides whether a numbered feature may be opened by reading a per-account boolean flag from
 * SharedPrefs, and shows the message used when it may not. Ids 1–10 each map to their own key, and
 * any other id is treated as not allowed.
 */
package com.hikvision.minerva.b_ym_basicfun.function.mindpancard.config;

import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

public class FunctionPermission {

    public static boolean isFunctionEnabled(int functionId) {
        boolean enabled = false;
        // Each flag defaults to false, so a key never stored for the account reads as no
        // permission. For example, id 7 reads URGENT_NOTICE.
        switch (functionId) {
            case 1:
                // The stored value must be a Boolean for this cast to succeed.
                enabled = (Boolean) SharedPrefs.getAccountValue("CLASS_INFO", false);
                break;
            case 2:
                enabled = (Boolean) SharedPrefs.getAccountValue("CLASS_NOTICE", false);
                break;
            case 3:
                enabled = (Boolean) SharedPrefs.getAccountValue("CLASS_DUTY", false);
                break;
            case 4:
                enabled = (Boolean) SharedPrefs.getAccountValue("CLASS_ALBUM", false);
                break;
            case 5:
                enabled = (Boolean) SharedPrefs.getAccountValue("CLASS_VIDEO", false);
                break;
            case 6:
                enabled = (Boolean) SharedPrefs.getAccountValue("SCHOOL_PROPAGANDA", false);
                break;
            case 7:
                enabled = (Boolean) SharedPrefs.getAccountValue("URGENT_NOTICE", false);
                break;
            case 8:
                enabled = (Boolean) SharedPrefs.getAccountValue("SCHOOL_NOTICE", false);
                break;
            case 9:
                enabled = (Boolean) SharedPrefs.getAccountValue("SCHOOL_NEWS", false);
                break;
            case 10:
                enabled = (Boolean) SharedPrefs.getAccountValue("LEARNING_MATERIALS", false);
                break;
        }
        return enabled;
    }

    public static void showNoPermissionToast() {
        ToastUtil.show("很抱歉，您没有该功能项的操作权限");
    }

}
