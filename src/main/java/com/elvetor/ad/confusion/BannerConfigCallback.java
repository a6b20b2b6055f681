/*
 * IAdSource callback that turns a loaded configuration list into a banner request. On success it
 * filters the list through the owning AdFactory, requests a banner from the factory of the first
 * remaining ad source, and hands the filtered list to a BannerFallbackListener. On failure it
 * sends the request to a shared BaseAdFactory2 fallback instead. All request parameters are
 * captured at construction and reused on both paths.
 */
package com.elvetor.ad.confusion;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdFactory_;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class BannerConfigCallback implements IAdSource {

    final int adId;
    final String noticeType;
    final String dialogAction;
    final int position;
    final long timeoutMillis;
    final ViewGroup container;
    final int width;
    final int height;
    final int maxChainStep;
    final AdFactory factory;

    BannerConfigCallback(AdFactory factory, int adId, String noticeType, String dialogAction, int position, long timeoutMillis, ViewGroup container, int width, int height, int maxChainStep) {
        this.factory = factory;
        this.adId = adId;
        this.noticeType = noticeType;
        this.dialogAction = dialogAction;
        this.position = position;
        this.timeoutMillis = timeoutMillis;
        this.container = container;
        this.width = width;
        this.height = height;
        this.maxChainStep = maxChainStep;
    }

    @Override
    public void fail(int installApp, long cost, String errorCode, String msg) {
        // The failure is recorded as an intercept statistic, with -2 in the ad id slot, before
        // falling back.
        AnalysisUtils.addStatistics(adId, -2L, AnalysisUtils.TYPE_INTERCEPT);
        // The fallback factory is created once and kept on the AdFactory, so later failures reuse
        // it.
        if (factory.fallbackFactory == null) {
            factory.fallbackFactory = new BaseAdFactory2();
        }
        factory.fallbackFactory.setUserId(factory.userId);
        factory.fallbackFactory.setAdBannerListener(new BannerFailForwarder(this));
        factory.fallbackFactory.requestBanner(
                adId,
                position,
                timeoutMillis,
                errorCode,
                container,
                width,
                height,
                msg,
                1,
                maxChainStep
        );
    }

    @Override
    public void success(List<AdConfigListBean> configs) {
        List<AdConfigListBean> filtered = new ArrayList<>();
        factory.filterConfigs(configs, filtered, configs.size());
        // Each success gets a fresh result array, replacing whatever the previous request left on
        // the factory.
        factory.adResults = new SparseArray<>();

        // If nothing usable remains after filtering, adFail is reported with an empty SDK version,
        // source and place id, and no banner is requested.
        if (filtered.size() <= 0) {
            if (factory.adListener != null) {
                factory.adListener.adFail(
                        new SdkInfo("", "", "", adId, noticeType, dialogAction),
                        position,
                        "没有适合的广告来源"
                );
            }
            return;
        }

        int requestStepCursor = 0;
        // The request state for this timeoutMillis is marked 1 before the first source is tried.
        factory.requestStates.put(timeoutMillis, 1);
        // Only the first filtered entry is requested here; the full filtered list goes to
        // BannerFallbackListener.
        AdConfigListBean config = filtered.get(requestStepCursor);
        // A null first entry ends the flow silently, after the request state has already been set.
        if (config == null) {
            return;
        }

        XLog.d("AdFactory", "getBanner 开始请求广告源：" + config.getAdSourceId() + ", adId = " + adId);
        IAdFactory_ adFactory = factory.getFactory(config.getAdSourceId());
        // Filed under the cursor, the key setConfig looks it up by.
        factory.adResults.append(requestStepCursor, new AdResult(
                config.getAdSourceId(),
                config.getAdId(),
                adId,
                null
        ));
        // Cursor 0 makes the source factory treat itself as primary and map the position id to the
        // ad id for its statistics.
        adFactory.setConfig(factory.adResults, requestStepCursor);
        adFactory.setUserId(factory.userId);

        if (factory.adListener != null) {
            factory.adListener.startRequestAd(
                    position,
                    new SdkInfo(
                            adFactory.getSdkVersion(),
                            adFactory.getSource(),
                            config.getAdPlaceId(),
                            adId,
                            noticeType,
                            dialogAction
                    ),
                    1
            );
        }

        adFactory.setAdBannerListener(new BannerFallbackListener(this, filtered));
        adFactory.getBanner(
                adId,
                position,
                timeoutMillis,
                config.getAdPlaceId(),
                container,
                width,
                height,
                1,
                maxChainStep
        );
    }
}
