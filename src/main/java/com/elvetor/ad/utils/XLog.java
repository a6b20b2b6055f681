package com.elvetor.ad.utils;

import android.util.Log;

/** The ad library's log; quiet unless DEBUG or the debug system property is on. */
public class XLog {
    private static final String TAG = "YyAd";
    public static boolean DEBUG = XPropertyUtils.isLogEnabled();

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, String detail) {
        e(tag, msg + " " + detail);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
