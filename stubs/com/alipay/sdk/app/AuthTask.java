// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk): the served SDK falls back to Alipay's web login over the
// internet when the Alipay app is missing. The app is not installed here, so an auth ends as the user cancelling
// (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {}

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
