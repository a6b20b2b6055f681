/*
 * Builds a TraceEvent from a page request and reports it on the delayed path. doParse reads
 * event_id, event_type, "params", "preparams" and the isIntercept flag, using parseParamMap for
 * both maps. The event is kept in a protected field so that ImmediateTraceCommand can reuse this
 * parsing and report it another way.
 */
package com.vivo.analytics.web;

import android.content.Context;

import com.vivo.analytics.VivoTracker;
import com.vivo.analytics.core.utils.JsonUtil;
import com.vivo.analytics.trace.TraceEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 行为路径埋点命令
 */
public class TraceCommand extends BaseReportCommand {

    private static final String INTERCEPT_KEY = "isIntercept";
    protected TraceEvent traceEvent = null;

    public TraceCommand(Context context, OnCommandExcuteCallback callback) {
        super(context, callback);
    }

    @Override
    public void doParse(JSONObject json) {
        // Unlike the single-event commands, an event is always built here, even when "params" is
        // absent. In that case params is null, event_id defaults to "" and event_type defaults to
        // 0.
        String eid = JsonUtil.optString(json, "event_id", "");
        int eventType = JsonUtil.optInt(json, "event_type", 0);

        Map<String,String> params = parseParamMap(json, "params");
        Map<String,String> preparams = parseParamMap(json, "preparams");

        this.traceEvent = new TraceEvent(eid,eventType,params);
        // Pierce parameters are attached only when "preparams" held at least one key. The
        // intercept flag is set in every case and defaults to false.
        if(preparams != null && preparams.size() > 0){
            this.traceEvent.setPierceParams(preparams);
        }

        boolean isIntercept = JsonUtil.optBoolean(json,INTERCEPT_KEY,false);
        this.traceEvent.setInterceptPierce(isIntercept);
    }

    /**
     * Copies one nested JSON object into a string map, reading each value as a string. A missing
     * key returns null rather than an empty map, and an empty object returns an empty map.
     */
    private Map<String,String> parseParamMap(JSONObject json,String paramsKey){
        JSONObject paramsJson = JsonUtil.optJSONObject(json, paramsKey);
        String key, value;
        Iterator<String> it = null;
        Map<String,String> params = null;
        if(paramsJson == null){
            return null;
        }
        it = paramsJson.keys();
        if(it != null){
            params = new HashMap<>();
            while (it.hasNext()) {
                key = it.next();
                value = JsonUtil.optString(paramsJson, key, "");
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * doExecute relies on doParse having run first; otherwise traceEvent is still null when it is
     * passed on.
     */
    @Override
    public void doExecute() {
        VivoTracker.onDelayEvent(this.traceEvent);
    }
}
