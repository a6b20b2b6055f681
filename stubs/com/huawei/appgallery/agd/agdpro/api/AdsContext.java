// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.agdpro.api;

import androidx.core.app.ComponentActivity;
import com.huawei.appgallery.agd.core.api.AdSlot;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.ArrayList;
import java.util.List;

public class AdsContext {
    private final ComponentActivity activity;

    public AdsContext(ComponentActivity activity) {
        this.activity = activity;
    }

    private void loadTemplates(AdSlot slot, TemplateLoadListener listener, boolean splash) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(slot.getSlotId())) {
                listener.onError(204, "no ad");
                return;
            }
            List<TemplateAd> ads = new ArrayList<>();
            // A count of zero or below still gives one placeholder here, and every requested count
            // is filled in full, while the AGD SDK returns only the ads its server supplies, which
            // may be fewer.
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TemplateAd(activity, splash));
            }
            listener.onAdLoad(ads);
        });
    }

    public void loadSplashAds(AdSlot slot, TemplateLoadListener listener) {
        loadTemplates(slot, listener, true);
    }

    public void loadFeedAds(AdSlot slot, TemplateLoadListener listener) {
        loadTemplates(slot, listener, false);
    }

    public void loadAppAds(AdSlot slot, TemplateLoadListener listener) {
        loadTemplates(slot, listener, false);
    }

    public void loadInterstitialAd(AdSlot slot, InterstitialLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(slot.getSlotId())) {
                listener.onError(204, "no ad");
            } else {
                listener.onAdLoad(new InterstitialAd());
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(slot.getSlotId())) {
                listener.onError(204, "no ad");
            } else {
                listener.onAdLoad(new RewardAd());
            }
        });
    }
}
