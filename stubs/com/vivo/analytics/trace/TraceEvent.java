// Stand-in for the vivo analytics SDK (not served by any registry): a trace (click/exposure) event.
package com.vivo.analytics.trace;

import java.util.Map;

public class TraceEvent {
    private final String eventId;
    private final int eventType;
    private final Map<String, String> params;
    private Map<String, String> pierceParams;
    private boolean interceptPierce;

    public TraceEvent(String eventId, int eventType, Map<String, String> params) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.params = params;
    }

    public void setPierceParams(Map<String, String> pierceParams) {
        this.pierceParams = pierceParams;
    }

    public void setInterceptPierce(boolean interceptPierce) {
        this.interceptPierce = interceptPierce;
    }

    @Override
    public String toString() {
        return "TraceEvent{" + eventId + ", type=" + eventType + ", " + params
                + (pierceParams == null ? "" : ", pierce=" + pierceParams + ", intercept=" + interceptPierce) + "}";
    }
}
