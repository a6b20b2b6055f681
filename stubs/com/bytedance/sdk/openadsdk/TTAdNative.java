// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomAdnHost;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean noAd(AdSlot slot) {
        return slot == null || AdStandIn.noAd(slot.codeId);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (noAd(slot)) {
                listener.onError(20001, "no ad");
                return;
            }
            List<TTFeedAd> list = new ArrayList<>();
            // Math.max(1, adCount) makes at least one ad even for a count of 0 or less, so
            // setAdCount(0) still yields one, and every request that is not refused is filled in
            // full, while the SDK returns what its servers fill, which can be fewer than asked.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                list.add(new TTFeedAd(context));
            }
            listener.onFeedAdLoad(list);
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (noAd(slot)) {
                listener.onError(20001, "no ad");
                return;
            }
            List<TTNativeExpressAd> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                list.add(new TTNativeExpressAd(context));
            }
            listener.onNativeExpressAdLoad(list);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /**
     * A video ad: through the custom network that the waterfall names for the code id (its ad shown through
     * its adapter), else the placeholder; a filled request is loaded and cached.
     */
    private void loadVideo(AdSlot slot, Consumer<MediationCustomLoader> custom, Consumer<String> events,
            BiConsumer<Integer, String> onError, Runnable onLoaded) {
        if (slot != null && CustomAdnHost.names(slot.codeId)) {
            CustomAdnHost.load(context, slot.codeId, slot, new CustomAdnHost.Listener() {
                @Override
                public void onLoaded(MediationCustomLoader loader, double price) {
                    custom.accept(loader);
                    onLoaded.run();
                }

                @Override
                public void onFailed(int code, String msg) { onError.accept(code, msg); }

                @Override
                public void onEvent(String event) { events.accept(event); }
            });
            return;
        }
        AdStandIn.post(() -> {
            if (noAd(slot)) {
                onError.accept(20001, "no ad");
                return;
            }
            onLoaded.run();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        loadVideo(slot, loader -> ad.custom = loader, ad::onCustomEvent, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd();
        loadVideo(slot, loader -> ad.custom = loader, ad::onCustomEvent, listener::onError, () -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout is ignored here, and onSplashRenderFail is never called; in the SDK a load that
     * outlasts the timeout ends in a failure.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        AdStandIn.post(() -> {
            if (noAd(slot)) {
                listener.onSplashLoadFail(new CSJAdError(20001, "no ad"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<TTFeedAd> list);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError error);
        void onSplashLoadSuccess(CSJSplashAd ad);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
