package common.log;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class StaticFlagHolder {
    private StaticFlagHolder() {}

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
