package log.util;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class FLog {
    private FLog() {}

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable e) {
        Log.d(tag, String.valueOf(msg), e);
    }
}
