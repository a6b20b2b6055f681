// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.ym.mfjdq.stub.AdStandIn;

/** The splash view: shown when attached, clicked on a click, time over after 5 s. */
public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoSplashAdListener listener;
    private boolean over;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (params == null || AdStandIn.noAd(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(402116, "no ad"));
                return;
            }
            View view = new FrameLayout(activity) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    listener.onAdShow();
                    AdStandIn.later(() -> {
                        if (!over) {
                            over = true;
                            listener.onAdTimeOver();
                        }
                    }, AdStandIn.SPLASH_MS);
                }
            };
            AdStandIn.fill((FrameLayout) view, listener::onAdClick);
            listener.onAdReady(view);
        });
    }

    public int getPrice() { return 0; }

    public String getPriceLevel() { return ""; }

    public void sendWinNotification(int price) {}

    public void sendLossNotification(int reason, int winPrice) {}

    public void destroy() {
        over = true;
    }
}
