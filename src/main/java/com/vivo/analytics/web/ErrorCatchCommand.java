/*
 * Reads two optional settings from the command JSON: a local-catch flag and the name of a web-side
 * error handler. It then tells the callback which route should handle errors. doParse must run
 * before doExecute, because doExecute decides only from the two fields that doParse sets.
 */
package com.vivo.analytics.web;

import android.content.Context;

import com.vivo.analytics.core.log.LogUtil;
import com.vivo.analytics.core.utils.JsonUtil;

import org.json.JSONObject;

public class ErrorCatchCommand extends BaseReportCommand {

    private static final String TAG = "NotCompatiblityCommond";

    private boolean catchErrorByLocal = false;
    private String webErrorFunc = "";
    private static final String LOCAL_ERROR_CATCH_KEY = "localErrorCatch";
    private static final String WEB_ERROR_CATCH_KEY = "webErrorCatch";


    public ErrorCatchCommand(Context context, OnCommandExcuteCallback callback) {
        super(context, callback,true);
    }

    @Override
    public void doParse(JSONObject json) {
        if (json.has(LOCAL_ERROR_CATCH_KEY)) {
            this.catchErrorByLocal = JsonUtil.optBoolean(json, LOCAL_ERROR_CATCH_KEY, false);

        }

        if (json.has(WEB_ERROR_CATCH_KEY)) {
            webErrorFunc = JsonUtil.optString(json, WEB_ERROR_CATCH_KEY, "");
        }

        if(LogUtil.DEBUG){
            LogUtil.info(TAG,"doParser() ,mCatchErrorByLocal: " + this.catchErrorByLocal +" mWebCatchErrorFunc: " + this.webErrorFunc);
        }

    }

    /**
     * 执行catchError方法
     */
    @Override
    public void doExecute() {
       // The local route wins whenever the flag is true or the handler name is blank. For example,
       // {"webErrorCatch":"onErr"} calls catchErrorByWeb("onErr"), while adding
       // "localErrorCatch":true sends it to catchErrorByLocal.
       if(callback != null){

           if(catchErrorByLocal || (webErrorFunc == null || webErrorFunc.trim().length() <= 0)){
               callback.catchErrorByLocal();
           }else{
               callback.catchErrorByWeb(webErrorFunc);
           }
       }

    }


}
