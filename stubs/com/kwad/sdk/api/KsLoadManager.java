// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Fills each request for a position id above 0; 0 or less has no ad. */
public class KsLoadManager {
    Context context;

    private static boolean noAd(KsScene scene) {
        return scene == null || scene.posId <= 0;
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (noAd(scene)) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsFullScreenVideoAd> list = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (noAd(scene)) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsFeedAd> list = new ArrayList<>();
            // An adNum of zero or below still gives one placeholder, and every count is filled in
            // full, while the Kuaishou SDK returns only what its server supplies, which may be
            // fewer.
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                list.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(list);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdStandIn.post(() -> {
            if (noAd(scene)) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsNativeAd> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                list.add(new KsNativeAd());
            }
            listener.onNativeAdLoad(list);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (noAd(scene)) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdStandIn.post(() -> {
            if (noAd(scene)) {
                listener.onError(40003, "no ad");
                return;
            }
            // The stub always reports a count of one before handing over the ad, while the
            // Kuaishou SDK reports the number its server actually returned.
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> list);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int count);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
