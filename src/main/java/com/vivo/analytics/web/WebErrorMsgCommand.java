/*
 * Takes an error message sent from the web page and passes it to the callback for display. A
 * missing "msg" key becomes "".
 */
package com.vivo.analytics.web;

import android.content.Context;

import com.vivo.analytics.core.utils.JsonUtil;

import org.json.JSONObject;

/**
 * @Description 输出web端错误提示内容
 */
public class WebErrorMsgCommand extends  BaseReportCommand{

    private static final String MSG_KEY = "msg";
    private String message;

    public WebErrorMsgCommand(Context context, OnCommandExcuteCallback callback) {
        super(context, callback);
    }

    @Override
    public void doParse(JSONObject json) {
        this.message = JsonUtil.optString(json, MSG_KEY, "");
    }

    @Override
    public void doExecute() {
        // Nothing is shown when the command has no callback.
        if(callback != null){
            callback.showWebErrorMsg(this.message);
        }
    }


}
