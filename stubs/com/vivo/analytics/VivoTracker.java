// Stand-in for the vivo analytics SDK (not served by any registry): the static tracker, handing events to
// VivoDataReport under the app id given to init.
package com.vivo.analytics;

import android.content.Context;
import android.util.Log;
import com.vivo.analytics.config.Config;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;

public final class VivoTracker {
    private static final String TAG = "VivoTracker";
    private static String appId = "";

    private VivoTracker() {}

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void setConfig(Config config) {
        Log.d(TAG, "config " + config);
    }

    public static void manualReport() {
        VivoDataReport.getInstance().manualReportBySDK(appId);
    }

    public static void refreshImei() {
        Log.d(TAG, "refresh imei");
    }

    public static void onImmediateEvent(SingleEvent event) {
        VivoDataReport.getInstance().onSingleImemediateEventBySDK(appId, event);
    }

    public static void onDelayEvent(SingleEvent event) {
        VivoDataReport.getInstance().onSingleDelayEventBySDK(appId, event);
    }

    public static void onImmediateEvent(TraceEvent event) {
        VivoDataReport.getInstance().onTraceImediateEventBySDK(appId, event);
    }

    public static void onDelayEvent(TraceEvent event) {
        VivoDataReport.getInstance().onTraceDelayEventBySDK(appId, event);
    }
}
