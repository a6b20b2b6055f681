// Stand-in for the vivo analytics SDK (not served by any registry): a single (timed) event.
package com.vivo.analytics.single;

import java.util.Map;

public class SingleEvent {
    private final String eventId;
    private final String startTime;
    private final String duration;
    private final Map<String, String> params;

    public SingleEvent(String eventId, String startTime, String duration, Map<String, String> params) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.duration = duration;
        this.params = params;
    }

    @Override
    public String toString() {
        return "SingleEvent{" + eventId + ", start=" + startTime + ", duration=" + duration + ", " + params + "}";
    }
}
