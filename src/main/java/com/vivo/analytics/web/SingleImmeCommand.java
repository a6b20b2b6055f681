/*
 * Converts a page request for a single custom event into a SingleEvent and sends it on the
 * immediate path. Parsing matches SingleDelayCommand field for field: event_id, start_time,
 * duration and a flat "params" object. Only doExecute differs, calling
 * VivoTracker.onImmediateEvent.
 */
package com.vivo.analytics.web;

import android.content.Context;

import com.vivo.analytics.VivoTracker;
import com.vivo.analytics.core.log.LogUtil;
import com.vivo.analytics.core.utils.JsonUtil;
import com.vivo.analytics.single.SingleEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 行为单条自定义打点，实时事件
 */
public class SingleImmeCommand  extends BaseReportCommand{

    private static final String TAG = "ReportSingleImmeCommand";

    private SingleEvent singleEvent;


    public SingleImmeCommand(Context context, OnCommandExcuteCallback callback) {
        super(context, callback);
        if (LogUtil.DEBUG) {
            LogUtil.info(TAG, "ReportSingleImmeCommand() enter");
        }
    }

    @Override
    public void doParse(JSONObject json) {
        // A request without a "params" object builds no event, even when event_id is present. In
        // that case the later execute step only logs. Missing start_time and duration arrive as
        // the string "0", and each params value is read as a string.
        if (json != null) {
            String eventId = JsonUtil.optString(json, "event_id", "");
            String startTimeStr = JsonUtil.optString(json, "start_time", "0");
            String durationTimeStr = JsonUtil.optString(json, "duration", "0");

            JSONObject paramsJson = JsonUtil.optJSONObject(json, "params");
            Map<String, String> map = new HashMap<String, String>();

            Iterator<String> it = null;
            if (paramsJson != null) {
                it = paramsJson.keys();
            }
            if (it == null) {
                return;
            }

            while (it.hasNext()) {
                String key = it.next();
                String value = JsonUtil.optString(paramsJson, key, "");
                map.put(key, value);
            }

            singleEvent = new SingleEvent(eventId, startTimeStr, durationTimeStr, map);
        }
    }

    @Override
    public void doExecute() {
        // When doParse did not build an event, this returns without reporting anything.
        if (singleEvent == null) {
            if (LogUtil.DEBUG) {
                LogUtil.e(TAG, "doExcute(),mSingleData is null .....");
            }
            return;
        }

        VivoTracker.onImmediateEvent(singleEvent);
    }
}
