package com.hikvision.minerva.c_ym_basiclib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Status bar helpers: its height, and dark status-bar icons over a light page.
 */
public class StatusBarUtils {

    /** Height of the status bar in pixels, from the system dimension (0 if there is none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeightFromResources(Activity activity) {
        return getStatusBarHeight(activity);
    }

    /**
     * Lays the page out under a transparent status bar and draws the bar's icons dark (API 23+),
     * for pages with a light top.
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }
}
