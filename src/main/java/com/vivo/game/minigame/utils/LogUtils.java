package com.vivo.game.minigame.utils;

import android.util.Log;

/** Log helper of the off-screen game manager: writes to android.util.Log. */
public final class LogUtils {
    private LogUtils() {}

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
