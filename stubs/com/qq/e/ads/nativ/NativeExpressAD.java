// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.comm.util.AdError;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String placeId;
    private final NativeExpressADListener listener;

    /**
     * The size is ignored here; the real SDK lays the ad views out to it.
     */
    public NativeExpressAD(Context context, ADSize size, String placeId, NativeExpressADListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    /**
     * Ignored here, unlike the real SDK, which limits video ad length.
     */
    public void setMaxVideoDuration(int seconds) {}

    public void loadAD(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADClosed(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onADLoaded(List<NativeExpressADView> list);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
    }
}
