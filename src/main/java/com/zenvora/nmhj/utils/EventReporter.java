/*
 * Writes each analytics event as an info log line under the EventReporter tag. The report
 * overloads only forward to onEvent and onEventWithParams, so both names produce the same line.
 */
package com.zenvora.nmhj.utils;

import android.util.Log;
import java.util.Map;

/** The app's analytics events; they go to the log. */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    private EventReporter() {}

    public static void onEvent(String event) {
        Log.i(TAG, event);
    }

    public static void onEventWithParams(String event, Map<String, String> params) {
        // The params are printed with string concatenation, so a null map appears as "null".
        Log.i(TAG, event + " " + params);
    }

    public static void report(String event) {
        onEvent(event);
    }

    public static void report(String event, Map<String, String> params) {
        onEventWithParams(event, params);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
