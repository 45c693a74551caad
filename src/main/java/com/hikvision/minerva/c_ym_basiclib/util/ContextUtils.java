package com.hikvision.minerva.c_ym_basiclib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ContextUtils {

    /**
     * The activity's content view (android.R.id.content).
     */
    public static View getContentView(Context context) {
        return ((Activity) context).findViewById(android.R.id.content);
    }
}
