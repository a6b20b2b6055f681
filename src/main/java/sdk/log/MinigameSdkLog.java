package sdk.log;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class MinigameSdkLog {
    private MinigameSdkLog() {}

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
