// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.huawei.hms.ads.AdListener;
import com.ym.mfjdq.stub.AdStandIn;

/** A native ad: its view is the placeholder, an impression when attached, a click on a click. */
public class NativeAd {
    private final Context context;
    private final AdListener listener;

    NativeAd(Context context, AdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public View getAdView() {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdImpression();
            }
        };
        AdStandIn.fill(view, listener::onAdClicked);
        return view;
    }

    public String getTitle() { return "Ad"; }

    public String getDescription() { return "Ad"; }

    public String getCallToAction() { return "Ad"; }

    public String getAdSource() { return "huawei"; }

    public void destroy() {}

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
