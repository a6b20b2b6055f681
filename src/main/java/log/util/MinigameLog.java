package log.util;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class MinigameLog {
    private MinigameLog() {}

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
