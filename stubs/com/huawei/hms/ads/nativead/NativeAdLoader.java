// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.ym.mfjdq.stub.AdStandIn;

public class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam param) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(builder.adId)) {
                builder.adListener.onAdFailed(204);
            } else {
                builder.loadedListener.onNativeAdLoaded(new NativeAd(builder.context, builder.adListener));
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        final Context context;
        final String adId;
        NativeAd.NativeAdLoadedListener loadedListener;
        AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.context = context;
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The configuration is ignored here, while the HMS SDK applies it to the ads it loads, for
         * example the AdChoices position and the video settings.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) { return this; }

        public NativeAdLoader build() { return new NativeAdLoader(this); }
    }
}
