/*
 * Parses event_id, event_type, params and preparams the same way TraceCommand does, but reports
 * the event on the immediate path.
 */
package com.vivo.analytics.web;

import android.content.Context;

import com.vivo.analytics.VivoTracker;

public class ImmediateTraceCommand  extends TraceCommand {

    public ImmediateTraceCommand(Context context, OnCommandExcuteCallback callback) {
        super(context, callback);
    }

    @Override
    public void doExecute() {
        VivoTracker.onImmediateEvent(traceEvent);
    }
}
