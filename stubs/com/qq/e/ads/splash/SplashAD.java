// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;
import com.ym.mfjdq.stub.AdStandIn;

public class SplashAD {
    private final String placeId;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Context context, String placeId, SplashADListener listener, int timeout) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAD(new AdError(4011, "no ad"));
            } else {
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    /** The placeholder in the container: present, exposed, a tick a second, dismissed after 5 s. */
    public void showAd(ViewGroup container) {
        if (container == null) {
            listener.onNoAD(new AdError(4005, "no container"));
            return;
        }
        AdStandIn.fill(container, listener::onADClicked);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = AdStandIn.SPLASH_MS; left > 0; left -= 1000) {
            long ms = left;
            AdStandIn.later(() -> {
                if (!dismissed) {
                    listener.onADTick(ms);
                }
            }, AdStandIn.SPLASH_MS - left);
        }
        AdStandIn.later(() -> {
            if (!dismissed) {
                dismissed = true;
                listener.onADDismissed();
            }
        }, AdStandIn.SPLASH_MS);
    }

    public int getECPM() { return 0; }

    public String getECPMLevel() { return "0"; }
}
