/*
 * Static wrappers over android.util.Log that log only when the fixed level is at or below each
 * call's priority, returning the Log result, or 0 when skipped.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.log;

import android.util.Log;

public final class Logger {

    /**
     * Private and never reassigned, so at VERBOSE every wrapper logs.
     */
    private static int level = Log.VERBOSE;

    private Logger() {
        // Throwing keeps the class uninstantiable, even through reflection.
        throw new RuntimeException();
    }

    public static int verbose(String tag, String msg) {
        if (level > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, msg);
    }

    public static int debug(String tag, String msg) {
        if (level > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, msg);
    }

    public static int info(String tag, String msg) {
        if (level > Log.INFO) {
            return 0;
        }
        return Log.i(tag, msg);
    }

    public static int error(String tag, String msg) {
        if (level > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, msg);
    }
}
