/*
 * Serves the app's ad requests. Each public get method takes a fresh request key, and splash and
 * banner requests go to their own config callbacks, which are given this factory. The other types
 * share request(): it loads the position's configs through AdConfigLoader, draws their order by
 * weight, drops disabled networks, and passes the request to the first network's factory, made by
 * getFactory. Those types read their listener at the call, so setting a listener later does not
 * reach a running request. Every factory made is kept until destroy releases them.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.agd.AgdAdFactory;
import com.elvetor.ad.baidu.BaiduAdFactory;
import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.huawei.HuaweiAdFactory;
import com.elvetor.ad.ks.KsAdProvider;
import com.elvetor.ad.main.IAdBannerListener;
import com.elvetor.ad.main.IAdExpressDrawFeedListener;
import com.elvetor.ad.main.IAdFactory;
import com.elvetor.ad.main.IAdFactory_;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.IAdRewardVideoListener_;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.tencent.TencentAdSource;
import com.elvetor.ad.toutiao.TouTiaoAdFactory;
import com.elvetor.ad.utils.WeightRandomUtils;
import com.elvetor.ad.utils.XLog;
import com.elvetor.ad.vivo.VivoAdFactory;
import com.elvetor.ad.xiaomi.XiaomiAdFactory;
import com.elvetor.ad.yyplat.YyAdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's ad factory: for each request it looks up the position's configs, picks a network by the configs'
 * weights and hands the request to that network's factory, whose events reach the app's listener.
 */
public class AdFactory implements IAdFactory {
    /** Whether app downloads from ads ask the user first. */
    public static boolean downloadConfirmFlag;
    /** Whether ads are switched off for this user. */
    public static boolean adDisabled;
    /**
     * The last key handed out. It is shared by all instances and read and written only inside the
     * synchronized nextRequestKey.
     */
    private static long lastRequestKey;

    Context context;
    String userId = "";
    int skipTime;
    BaseAdFactory2 fallbackFactory;
    BaseAdFactory2 baseFactory;
    SparseArray<AdResult> adResults = new SparseArray<>();
    /**
     * setAdBannerListener puts the same listener into both of these fields.
     */
    IAdBannerListener adListener;
    IAdBannerListener bannerListener;
    IAdSplashListener splashListener;
    /** The requests still running, by key; the banner chain knows them under both names. */
    final Map<Long, Integer> requestStates = new HashMap<>();
    /**
     * The same map object as requestStates, not a copy, so a removal through releaseRequest shows
     * under both names.
     */
    final Map<Long, Integer> pendingRequests = requestStates;
    final SparseArray<String> errorMessages = new SparseArray<>();
    /**
     * Filled in the constructor by copying the ids from YyAdManager. Ids added there later do not
     * reach this factory.
     */
    final Set<Integer> disabledSourceIds = new HashSet<>();

    /**
     * setRequestParams replaces this map rather than copying it. Each factory made afterwards
     * receives the current map through setCustomData.
     */
    private Map<String, String> requestParams = new HashMap<>();
    private IAdRewardVideoListener rewardVideoListener;
    private IAdInteractionListener interactionListener;
    private IAdView adView;
    private IAdExpressDrawFeedListener drawFeedListener;
    /**
     * Every factory that getFactory creates, kept so destroy can release them.
     */
    private final List<IAdFactory_> factories = new ArrayList<>();

    public AdFactory(Context context) {
        this.context = context;
        disabledSourceIds.addAll(YyAdManager.getDisabledSourceIds());
    }

    public static String getVersion() {
        return "1.0";
    }

    /**
     * Gives a strictly increasing key close to the current time, the larger of last+1 and now.
     * Example: two calls at time 1000 give 1000 and then 1001, and a later call at 1005 gives
     * 1005.
     */
    private static synchronized long nextRequestKey() {
        lastRequestKey = Math.max(lastRequestKey + 1, System.currentTimeMillis());
        return lastRequestKey;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    /** Parameters every network's request carries. */
    public void setRequestParams(Map<String, String> params) {
        // A null argument becomes an empty map, so getFactory never hands a null map on.
        requestParams = params == null ? new HashMap<>() : params;
    }

    @Override
    public void setAdSplashListener(IAdSplashListener listener) {
        splashListener = listener;
    }

    public void setAdBannerListener(IAdBannerListener listener) {
        adListener = listener;
        bannerListener = listener;
    }

    public void setAdRewardVideoListener(IAdRewardVideoListener listener) {
        rewardVideoListener = listener;
    }

    public void setAdInteractionListener(IAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdView(IAdView listener) {
        adView = listener;
    }

    public void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener listener) {
        drawFeedListener = listener;
    }

    /** The factory of a network by its source id; one without a network of its own fails each request. */
    IAdFactory_ getFactory(int sourceId) {
        IAdFactory_ factory;
        switch (sourceId) {
            case 1: factory = new BaiduAdFactory(context); break;
            case 2: factory = new TencentAdSource(context); break;
            // Ids 3 and 12 share one factory class, which receives the id.
            case 3:
            case 12: factory = new TouTiaoAdFactory(context, sourceId); break;
            case 6: factory = new YyAdLoader(context); break;
            case 10: factory = new KsAdProvider(context); break;
            case 15: factory = new VivoAdFactory(context); break;
            // Ids 18 and 19 get the same factory, though SdkInfo.getSourceInt maps a name back
            // only to 19.
            case 18:
            case 19: factory = new XiaomiAdFactory(context); break;
            case 21: factory = new AgdAdFactory(context); break;
            case 22: factory = new HuaweiAdFactory(context); break;
            default: factory = new BaseAdFactory2(context); break;
        }
        // Each call makes a new instance, gives it the current parameters and records it for
        // destroy; instances are not reused between requests.
        factory.setCustomData(requestParams);
        factories.add(factory);
        return factory;
    }

    /**
     * Puts up to size of the configs with a weight into out, in an order drawn by their weights: a config
     * twice as heavy comes first twice as often. Configs of weight 0 (outside their dates) are left out.
     */
    void collectConfigs(List<AdConfigListBean> configs, List<AdConfigListBean> out, int size) {
        // Nulls and non-positive weights are filtered into a new list, so the caller's list is
        // left unchanged.
        List<AdConfigListBean> left = new ArrayList<>();
        for (AdConfigListBean config : configs) {
            if (config != null && config.getWeight() > 0) {
                left.add(config);
            }
        }
        // Draws without replacement: each pick removes its config, and the weights are rebuilt
        // from what is left. size counts entries already in out. Example: with A=3 and B=1 and
        // size 2, A comes first with chance 3/4 and B then comes second. Empty input or a size of
        // 0 adds nothing.
        while (!left.isEmpty() && out.size() < size) {
            int[] weights = new int[left.size()];
            for (int i = 0; i < weights.length; i++) {
                weights[i] = left.get(i).getWeight();
            }
            out.add(left.remove(new WeightRandomUtils(weights).pickIndex()));
        }
    }

    /** As collectConfigs, without the disabled networks. */
    void filterConfigs(List<AdConfigListBean> configs, List<AdConfigListBean> out, int size) {
        // The draw comes before the filter, so a disabled network can take a slot. With size 1,
        // drawing a disabled config leaves out empty.
        List<AdConfigListBean> collected = new ArrayList<>();
        collectConfigs(configs, collected, size);
        for (AdConfigListBean config : collected) {
            if (!disabledSourceIds.contains(config.getAdSourceId())) {
                out.add(config);
            }
        }
    }

    void releaseRequest(long requestKey) {
        // Removing the key here also removes it from pendingRequests, since both names hold the
        // same map.
        requestStates.remove(requestKey);
    }

    /** Runs a request held back by a DeferredCall: 6 a reward video, 4 an interstitial, 2 express ads. */
    void dispatch(int type, String name, String value, int adId, long requestCode) {
        // requestCode is cast from long to int, and every deferred call uses place 0. name and
        // value matter only for a reward video, where they become the reward name and the user
        // data. Express ads ask for a count of 1.
        switch (type) {
            case 6: getRewardVideo(adId, (int) requestCode, name, value, 0); break;
            case 4: getInteraction2(adId, (int) requestCode, 0); break;
            case 2: getExpressAd(adId, (int) requestCode, 0, 1); break;
            default: XLog.e("AdFactory", "dispatch unknown type " + type); break;
        }
    }

    @Override
    public void getSplash(Activity activity, int adId, int requestCode, ViewGroup container, View skipView, double scale, int timeout, int maxIntervalMs) {
        // The splash callback gets the key, the channel, the start time, the activity and the
        // timeout, and receives the config lookup directly rather than going through request().
        long requestKey = nextRequestKey();
        AdConfigLoader.loadAdConfig(adId, new SplashConfigCallback(this, requestKey, adId, requestCode, container, skipView, scale, 0,
                AdSdkInitializer.getInstance().getChannel(), "", maxIntervalMs, System.currentTimeMillis(), activity, timeout));
    }

    /** A banner into the container, with one fallback network. */
    public void getBanner(int adId, int requestCode, ViewGroup container, int width, int height, int place) {
        // The banner has its own callback, given this factory, the key, the container size and the
        // place.
        long requestKey = nextRequestKey();
        AdConfigLoader.loadAdConfig(adId, new BannerConfigCallback(this, adId, AdSdkInitializer.getInstance().getChannel(), "",
                requestCode, requestKey, container, width, height, place));
    }

    /** Looks the position's configs up and hands the request to the first picked network, or fails it. */
    private void request(int adId, Request request) {
        // The anonymous IAdSource stays alive until AdConfigLoader answers through success or
        // fail.
        AdConfigLoader.loadAdConfig(adId, new IAdSource() {
            @Override
            public void success(List<AdConfigListBean> configs) {
                List<AdConfigListBean> picked = new ArrayList<>();
                // size is the whole list, so every config with a weight is drawn into order before
                // disabled networks drop out. Only the first entry is used below.
                filterConfigs(configs, picked, configs.size());
                if (picked.isEmpty()) {
                    // An SdkInfo with an empty version and source still carries the position, so
                    // the app's fail callback knows which position failed.
                    request.fail(new SdkInfo("", "", "", adId), "没有适合的广告来源");
                    return;
                }
                AdConfigListBean config = picked.get(0);
                IAdFactory_ factory = getFactory(config.getAdSourceId());
                // A new one-entry array at slot 0, with a null ad list, gives the factory its
                // config. AdInnerFactory2 treats position 0 as native.
                SparseArray<AdResult> results = new SparseArray<>();
                results.put(0, new AdResult(config.getAdSourceId(), config.getAdId(), adId, null));
                factory.setConfig(results, 0);
                factory.setUserId(userId);
                factory.setSkipTime(skipTime);
                // The SdkInfo takes the network's own version and source name and the config's
                // place id, with the position id as its ad id.
                request.start(factory, config, new SdkInfo(factory.getSdkVersion(), factory.getSource(), config.getAdPlaceId(), adId));
            }

            @Override
            public void fail(int code, long requestKey, String tag, String msg) {
                // The loader's code, key and tag are dropped here, so only the message reaches the
                // app.
                request.fail(new SdkInfo("", "", "", adId), msg);
            }
        });
    }

    /**
     * Lets each ad type supply its own start and fail steps to the shared request().
     */
    private interface Request {
        void start(IAdFactory_ factory, AdConfigListBean config, SdkInfo sdkInfo);

        void fail(SdkInfo sdkInfo, String msg);
    }

    /** A reward video; the reward comes after the video has played. */
    public void getRewardVideo(int adId, int requestCode, String rewardName, String userData, int rewardAmount) {
        long requestKey = nextRequestKey();
        // The listener is captured now, so a later call to setAdRewardVideoListener does not reach
        // this request.
        IAdRewardVideoListener app = rewardVideoListener;
        request(adId, new Request() {
            @Override
            public void start(IAdFactory_ factory, AdConfigListBean config, SdkInfo sdkInfo) {
                if (app != null) {
                    app.startRequestAd(requestCode, sdkInfo, 1);
                }
                // The network's listener carries an extra request id, and RewardForwarder drops it
                // to fit the app's interface.
                factory.setAdRewardVideoListener(new RewardForwarder(app));
                // The key from nextRequestKey and the config's place id go to the network factory
                // made for this request alone.
                factory.getRewardVideo(adId, requestCode, requestKey, config.getAdPlaceId(), userData, rewardName, rewardAmount, 1, 0);
            }

            @Override
            public void fail(SdkInfo sdkInfo, String msg) {
                if (app != null) {
                    app.adFail(sdkInfo, requestCode, msg);
                }
            }
        });
    }

    public void getInteraction(int adId, int requestCode, int place) {
        interaction(adId, requestCode, place, false);
    }

    public void getInteraction2(int adId, int requestCode, int place) {
        interaction(adId, requestCode, place, true);
    }

    /**
     * Both interstitial entry points share this method; fullScreen chooses getInteraction2 on the
     * network factory.
     */
    private void interaction(int adId, int requestCode, int place, boolean fullScreen) {
        long requestKey = nextRequestKey();
        IAdInteractionListener app = interactionListener;
        request(adId, new Request() {
            @Override
            public void start(IAdFactory_ factory, AdConfigListBean config, SdkInfo sdkInfo) {
                if (app != null) {
                    app.startRequestAd(requestCode, sdkInfo, 1);
                }
                factory.setAdInteractionListener(app);
                if (fullScreen) {
                    factory.getInteraction2(adId, requestCode, requestKey, config.getAdPlaceId(), 1, place);
                } else {
                    factory.getInteraction(adId, requestCode, requestKey, config.getAdPlaceId(), 1, place);
                }
            }

            @Override
            public void fail(SdkInfo sdkInfo, String msg) {
                if (app != null) {
                    app.adFail(sdkInfo, requestCode, msg);
                }
            }
        });
    }

    /** Express (template) ads, count of them, for the app's place. */
    public void getExpressAd(int adId, int requestCode, int place, int count) {
        long requestKey = nextRequestKey();
        // Captured at the call, like the other listeners that go through request().
        IAdView app = adView;
        request(adId, new Request() {
            @Override
            public void start(IAdFactory_ factory, AdConfigListBean config, SdkInfo sdkInfo) {
                if (app != null) {
                    app.startRequestAd(requestCode, sdkInfo, 1);
                }
                factory.setAdView(app);
                factory.getExpressAd(adId, requestCode, requestKey, config.getAdPlaceId(), count, 0, 1, place);
            }

            @Override
            public void fail(SdkInfo sdkInfo, String msg) {
                if (app != null) {
                    // Express failures pass the request key to the app, unlike reward-video and
                    // interstitial failures.
                    app.adFail(sdkInfo, requestCode, requestKey, msg);
                }
            }
        });
    }

    /** Self-rendered native ads, count of them. */
    public void getNativeAd(int adId, int requestCode, int place, int count) {
        long requestKey = nextRequestKey();
        IAdView app = adView;
        request(adId, new Request() {
            @Override
            public void start(IAdFactory_ factory, AdConfigListBean config, SdkInfo sdkInfo) {
                factory.setAdView(app);
                factory.getNativeAd(adId, requestCode, requestKey, count, config.getAdPlaceId(), 1, place);
            }

            @Override
            public void fail(SdkInfo sdkInfo, String msg) {
                if (app != null) {
                    app.adFail(sdkInfo, requestCode, requestKey, msg);
                }
            }
        });
    }

    /** A draw-feed (full-screen video feed) ad of the given size. */
    public void getExpressDrawFeedAd(int adId, int requestCode, int width, int height, int place) {
        long requestKey = nextRequestKey();
        IAdExpressDrawFeedListener app = drawFeedListener;
        request(adId, new Request() {
            @Override
            public void start(IAdFactory_ factory, AdConfigListBean config, SdkInfo sdkInfo) {
                factory.setAdExpressDrawFeedListener(app);
                // Width and height go to the network unchanged.
                factory.getExpressDrawFeedAd(adId, requestCode, requestKey, config.getAdPlaceId(), width, height, 1, place);
            }

            @Override
            public void fail(SdkInfo sdkInfo, String msg) {
                if (app != null) {
                    app.adFail(sdkInfo, requestCode, requestKey, msg);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Destroys every factory that getFactory made, whether or not its request has finished,
        // then forgets them, so a second call does nothing.
        for (IAdFactory_ factory : factories) {
            factory.destroy();
        }
        factories.clear();
    }

    /** Hands a network's reward-video events to the app's listener. */
    private static final class RewardForwarder implements IAdRewardVideoListener_ {
        /**
         * May be null, in which case each callback does nothing.
         */
        private final IAdRewardVideoListener app;

        RewardForwarder(IAdRewardVideoListener app) {
            this.app = app;
        }

        @Override
        public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd ad) {
            if (app != null) {
                app.adSuccess(sdkInfo, requestCode, ad);
            }
        }

        @Override
        public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {
            if (app != null) {
                app.adShow(sdkInfo, requestCode);
            }
        }

        @Override
        public void adClick(SdkInfo sdkInfo, int requestCode, long requestId) {
            if (app != null) {
                app.adClick(sdkInfo, requestCode);
            }
        }

        @Override
        public void adClose(SdkInfo sdkInfo, int requestCode, long requestId) {
            if (app != null) {
                app.adClose(sdkInfo, requestCode);
            }
        }

        @Override
        public void adSkip(SdkInfo sdkInfo, int requestCode, long requestId) {
            if (app != null) {
                app.adSkip(sdkInfo, requestCode);
            }
        }

        @Override
        public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String msg) {
            if (app != null) {
                app.adFail(sdkInfo, requestCode, msg);
            }
        }

        @Override
        public void adRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId, List<?> rewards) {
            if (app != null) {
                app.adRewardVerify(sdkInfo, requestCode, rewards);
            }
        }
    }
}
