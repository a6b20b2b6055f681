// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.ym.mfjdq.stub.AdStandIn;

/** The splash view: shown when attached, clicked on a click, closed (type 3, count-down over) after 5 s. */
public class CSJSplashAd {
    private final FrameLayout view;
    private SplashAdListener listener;
    private boolean closed;

    public CSJSplashAd(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                AdStandIn.later(() -> {
                    if (!closed && listener != null) {
                        closed = true;
                        listener.onSplashAdClose(CSJSplashAd.this, 3);
                    }
                }, AdStandIn.SPLASH_MS);
            }
        };
        AdStandIn.fill(view, () -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() { return view; }

    public MediationBaseManager getMediationManager() { return new MediationBaseManager(); }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
