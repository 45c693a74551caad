package com.hikvision.minerva.c_ym_basiclib.util;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Holds the application context and reads resources through it.
 */
public class AppUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }

    public static Application getApp() {
        return app;
    }

    public static String getString(int res) {
        return app.getString(res);
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(app, res);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(app, res);
    }

    public static float getDimension(int res) {
        return app.getResources().getDimension(res);
    }

    /**
     * The number a resource holds: an integer, or a dimension's value in its own unit (18 for
     * 18sp), which is how the callers use it (text sizes given in dimens).
     */
    public static int getIntValue(int res) {
        android.util.TypedValue value = new android.util.TypedValue();
        app.getResources().getValue(res, value, true);
        if (value.type == android.util.TypedValue.TYPE_DIMENSION) {
            return (int) android.util.TypedValue.complexToFloat(value.data);
        }
        return app.getResources().getInteger(res);
    }
}
