// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.comm.managers;

import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;

public class GDTAdSdk {
    public static void initWithoutStart(Context context, String appId) {}

    public static void start(OnStartListener listener) {
        AdStandIn.post(listener::onStartSuccess);
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
