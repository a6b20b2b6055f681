// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import com.qq.e.comm.util.AdError;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final String placeId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String placeId, RewardVideoADListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Shown, exposed, the reward and the end of the video after it has played, then closed. */
    public void showAD(Activity activity) {
        AdStandIn.showFullScreen(activity != null ? activity : context instanceof Activity ? (Activity) context : null, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            Map<String, Object> map = new HashMap<>();
            map.put("transId", placeId);
            listener.onReward(map);
            listener.onVideoComplete();
        }, listener::onADClose);
    }

    public int getECPM() { return 0; }

    public String getECPMLevel() { return "0"; }
}
