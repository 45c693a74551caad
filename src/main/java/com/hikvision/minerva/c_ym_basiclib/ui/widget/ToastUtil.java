/*
 * Shows short toasts through the application context that AppUtils holds, so AppUtils.init must
 * have run first; the resource overload looks up the string and delegates.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.widget.Toast;

import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int msgRes) {
        show(AppUtils.getString(msgRes));
    }
}
