package logging.core;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class StaticFlagHolder {
    private StaticFlagHolder() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
