// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.List;

/** A self-rendered ad: the app's views show it; registering them exposes it and makes them clickable. */
public class KsNativeAd {
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> listener.onAdClicked(x, this));
            }
        }
        AdStandIn.post(() -> listener.onAdShow(this));
    }

    public String getAdDescription() { return "Ad"; }

    public String getAppName() { return "Ad"; }

    public int getECPM() { return 0; }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
    }
}
