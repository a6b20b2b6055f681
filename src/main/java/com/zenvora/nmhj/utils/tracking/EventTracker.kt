package com.zenvora.nmhj.utils.tracking

import android.util.Log

/** Tracks the ads' "ia_ad_*" events; they go to the log. */
object EventTracker {
    fun track(event: String, params: HashMap<String, String>) {
        Log.i("EventTracker", "$event $params")
    }
}
