// Stand-in for the vivo analytics SDK (not served by any registry): sends no event anywhere; it logs each
// event it is handed and counts those a manual report would send.
package com.vivo.analytics;

import android.util.Log;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;

public class VivoDataReport {
    private static final String TAG = "VivoDataReport";
    private static final VivoDataReport INSTANCE = new VivoDataReport();
    private int pending;

    public static VivoDataReport getInstance() {
        return INSTANCE;
    }

    private synchronized void report(String appId, String kind, Object event) {
        pending++;
        Log.d(TAG, appId + " " + kind + " " + event);
    }

    public void onSingleImemediateEventBySDK(String appId, SingleEvent event) {
        report(appId, "single-immediate", event);
    }

    public void onSingleDelayEventBySDK(String appId, SingleEvent event) {
        report(appId, "single-delay", event);
    }

    public void onMonitorImmediateEventBySDK(String appId, SingleEvent event) {
        report(appId, "monitor-immediate", event);
    }

    public void onMonitorDelayEventBySDK(String appId, SingleEvent event) {
        report(appId, "monitor-delay", event);
    }

    public void onTraceImediateEventBySDK(String appId, TraceEvent event) {
        report(appId, "trace-immediate", event);
    }

    public void onTraceDelayEventBySDK(String appId, TraceEvent event) {
        report(appId, "trace-delay", event);
    }

    public synchronized void manualReportBySDK(String appId) {
        Log.d(TAG, "manual report of " + appId + ": " + pending + " events");
        pending = 0;
    }
}
