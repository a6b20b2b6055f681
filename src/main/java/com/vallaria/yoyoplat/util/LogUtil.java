/*
 * Passes error lines straight to android.util.Log, with no debug switch.
 */
package com.vallaria.yoyoplat.util;

import android.util.Log;

/** The platform module's log. */
public final class LogUtil {
    private LogUtil() {}

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
