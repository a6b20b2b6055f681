package vendor.log;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class StaticFlagHolder {
    private StaticFlagHolder() {}

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
