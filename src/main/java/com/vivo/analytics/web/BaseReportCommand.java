package com.vivo.analytics.web;

import android.content.Context;

import org.json.JSONObject;

/**
 * One command of a web page: its JSON is parsed first, then it is executed. A command that calls
 * back into the page's host is run on the main thread.
 */
public abstract class BaseReportCommand {

    protected Context context;
    protected OnCommandExcuteCallback callback;
    protected boolean mainThread;

    public BaseReportCommand(Context context, OnCommandExcuteCallback callback) {
        this(context, callback, false);
    }

    public BaseReportCommand(Context context, OnCommandExcuteCallback callback, boolean mainThread) {
        this.context = context;
        this.callback = callback;
        this.mainThread = mainThread;
    }

    public abstract void doParse(JSONObject json);

    public abstract void doExecute();
}
