// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.util.AdError;
import com.ym.mfjdq.stub.AdStandIn;

/** The banner is a view holding the placeholder; it is exposed when it gets attached to a window. */
public class UnifiedBannerView extends FrameLayout {
    private final String placeId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String placeId, UnifiedBannerADListener listener) {
        super(activity);
        this.placeId = placeId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            AdStandIn.fill(this, listener::onADClicked);
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            listener.onADExposure();
        }
    }

    public int getECPM() { return 0; }

    public String getECPMLevel() { return "0"; }

    public void destroy() {
        removeAllViews();
    }
}
