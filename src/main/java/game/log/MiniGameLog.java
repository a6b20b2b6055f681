package game.log;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class MiniGameLog {
    private MiniGameLog() {}

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
