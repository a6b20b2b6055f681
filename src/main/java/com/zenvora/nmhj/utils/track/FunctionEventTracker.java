package com.zenvora.nmhj.utils.track;

import android.util.Log;
import java.util.HashMap;

/** Tracks the use of the app's functions ("ia_func_*" events); they go to the log. */
public final class FunctionEventTracker {
    private FunctionEventTracker() {}

    public static void track(String event, HashMap<String, String> params) {
        Log.i("FunctionEventTracker", event + " " + params);
    }
}
