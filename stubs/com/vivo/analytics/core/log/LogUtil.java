// Stand-in for the vivo analytics SDK (not served by any registry): its log switch and log calls.
package com.vivo.analytics.core.log;

import android.util.Log;

public final class LogUtil {
    public static boolean DEBUG = false;
    public static boolean VERBOSE = false;

    private LogUtil() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
