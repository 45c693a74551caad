package com.hikvision.minerva.c_ym_basiclib.util;

import android.content.Context;

/**
 * Status bar sizes.
 */
public class StatusBarUtils {

    /** Height of the status bar in px, from the system dimension "status_bar_height"; 0 if none. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Same as {@link #getStatusBarHeight(Context)}. */
    public static int getStatusBarHeightFromResources(Context context) {
        return getStatusBarHeight(context);
    }
}
