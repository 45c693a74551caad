/*
 * Reports whether the calling thread is the one running Android's main looper.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isMainThread() {
        // Threads without a looper get null from myLooper, so they compare unequal and yield
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
