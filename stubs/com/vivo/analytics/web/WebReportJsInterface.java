// Stand-in for the vivo analytics SDK's JavaScript interface on a web view (not served by any registry): it
// maps a command name from the page to its command class and runs it, and packs the page's event data.
package com.vivo.analytics.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.vivo.analytics.core.log.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class WebReportJsInterface implements OnCommandExcuteCallback {
    public static final String NAME = "vivoAnalytics";
    private static final String TAG = "WebReportJsInterface";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String webErrorFunc;

    private WebReportJsInterface(Context context) {
        this.context = context;
    }

    /** Puts the interface on the page's web view as window.vivoAnalytics. */
    public static void attach(WebView webView) {
        webView.addJavascriptInterface(new WebReportJsInterface(webView.getContext()), NAME);
    }

    private BaseReportCommand create(String command) {
        switch (command) {
            case "trace": return new TraceCommand(context, this);
            case "immediateTrace": return new ImmediateTraceCommand(context, this);
            case "singleDelay": return new SingleDelayCommand(context, this);
            case "singleImme": return new SingleImmeCommand(context, this);
            case "errorCatch": return new ErrorCatchCommand(context, this);
            case "webErrorMsg": return new WebErrorMsgCommand(context, this);
            default: return null;
        }
    }

    @JavascriptInterface
    public void execute(String command, String json) {
        final BaseReportCommand cmd = command == null ? null : create(command);
        if (cmd == null) {
            LogUtil.e(TAG, "unknown command " + command);
            return;
        }
        try {
            cmd.doParse(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            LogUtil.e(TAG, "bad data of " + command, e);
            return;
        }
        if (cmd.mainThread) {
            main.post(cmd::doExecute);
        } else {
            cmd.doExecute();
        }
    }

    @JavascriptInterface
    public String processEvent(String event, int eventType, boolean compress, boolean encrypt, String extras) {
        return JsEventProcessor.processEvent2(context, event, eventType, compress, encrypt, extras);
    }

    @Override
    public void catchErrorByLocal() {
        webErrorFunc = null;
        LogUtil.info(TAG, "page errors caught here");
    }

    @Override
    public void catchErrorByWeb(String func) {
        webErrorFunc = func;
        LogUtil.info(TAG, "page errors go to " + webErrorFunc);
    }

    @Override
    public void showWebErrorMsg(String msg) {
        LogUtil.e(TAG, "page error: " + msg);
    }
}
