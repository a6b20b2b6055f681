// Stand-in for GroMore mediation's host part for a custom ad network (Pangle mediation, not served by any
// registry): it loads the adapter classes that the waterfall config (stubs/data/ad/gromore_adn.json) names for
// a code id and calls them as mediation would: the network's init once, the load with the network's slot id,
// the bid result against the other bid for the code id (client bidding), then the show.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.ym.mfjdq.server.StubServer;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public final class CustomAdnHost {
    private static final Map<String, MediationCustomInitLoader> INITS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CustomAdnHost() {}

    /** What a load gives back: the won ad or the failure, then the ad's events. */
    public interface Listener {
        void onLoaded(MediationCustomLoader loader, double price);

        void onFailed(int code, String msg);

        void onEvent(String event);
    }

    private static JSONObject config() throws Exception {
        return new JSONObject(StubServer.data("ad/gromore_adn.json"));
    }

    /** Whether the waterfall names a custom network for this code id. */
    public static boolean names(String codeId) {
        try {
            return codeId != null && config().getJSONObject("waterfall").has(codeId);
        } catch (Exception e) {
            return false;
        }
    }

    /** Loads the ad of the custom network that the waterfall names for this code id. */
    public static void load(Context context, String codeId, AdSlot slot, Listener listener) {
        try {
            JSONObject config = config();
            JSONObject entry = config.getJSONObject("waterfall").optJSONObject(codeId);
            if (entry == null) {
                listener.onFailed(40029, "no custom network for " + codeId);
                return;
            }
            JSONObject network = config.getJSONObject("networks").getJSONObject(entry.getString("network"));
            MediationCustomLoader loader = (MediationCustomLoader) Class.forName(entry.getString("class"))
                    .getDeclaredConstructor().newInstance();
            loader.setBiddingType(entry.optInt("biddingType"));
            double otherBid = entry.optDouble("otherBid", 0);
            loader.host = new Listener() {
                @Override
                public void onLoaded(MediationCustomLoader ad, double price) {
                    boolean win = ad.getBiddingType() != 1 || price >= otherBid;
                    ad.receiveBidResult(win, win ? price : otherBid, win ? 0 : 1, null);
                    listener.onEvent((win ? "win " : "loss ") + price);
                    if (win) {
                        listener.onLoaded(ad, price);
                    } else {
                        listener.onFailed(40030, "outbid at " + otherBid);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    listener.onFailed(code, msg);
                }

                @Override
                public void onEvent(String event) {
                    listener.onEvent(event);
                }
            };
            init(context, network);
            MediationCustomServiceConfig service = new MediationCustomServiceConfig(entry.getString("slotId"));
            MAIN.post(() -> loader.load(context, slot, service));
        } catch (Exception e) {
            listener.onFailed(40031, "custom network not loadable: " + e);
        }
    }

    private static void init(Context context, JSONObject network) throws Exception {
        String initClass = network.getString("initClass");
        MediationCustomInitLoader init = INITS.get(initClass);
        if (init == null || !init.initialized) {
            init = (MediationCustomInitLoader) Class.forName(initClass).getDeclaredConstructor().newInstance();
            INITS.put(initClass, init);
            init.initializeADN(context, new MediationCustomInitConfig(network.getString("appId")), new HashMap<>());
        }
    }

    /** Shows a won ad: a splash or a native express view in the container, the others over the activity. */
    public static void show(MediationCustomLoader loader, Activity activity, ViewGroup container) throws Exception {
        if (loader instanceof MediationCustomSplashLoader) {
            ((MediationCustomSplashLoader) loader).showAd(container);
        } else if (loader instanceof MediationCustomNativeLoader) {
            for (MediationCustomNativeAd ad : ((MediationCustomNativeLoader) loader).getLoadedAds()) {
                container.addView(ad.getExpressView());
            }
        } else {
            Method show = loader.getClass().getMethod("showAd", Activity.class);
            show.invoke(loader, activity);
        }
    }
}
