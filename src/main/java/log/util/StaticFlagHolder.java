package log.util;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class StaticFlagHolder {
    private StaticFlagHolder() {}

    public static void d(String tag, String msg, Throwable e) {
        Log.d(tag, String.valueOf(msg), e);
    }
}
