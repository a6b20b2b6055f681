/*
 * Static wrappers over android.util.Log, grouped by priority. c, error, logError, logException and
 * logFailure write at error level; d, debug and log at debug; info and logInfo at info; warn at
 * warning. Each passes msg through String.valueOf, so a null message is logged as the text "null"
 * rather than handed to Log as null.
 */
package util.log;

import android.util.Log;

/** Log helper of the mini-game center: writes to android.util.Log. */
public final class StaticFlagHolder {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private StaticFlagHolder() {}

    /**
     * Despite its short name, c logs at error level.
     */
    public static void c(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * The three-argument forms also pass the Throwable, whose stack trace Log appends to the line.
     */
    public static void d(String tag, String msg, Throwable e) {
        Log.d(tag, String.valueOf(msg), e);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logFailure(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable e) {
        Log.w(tag, String.valueOf(msg), e);
    }
}
