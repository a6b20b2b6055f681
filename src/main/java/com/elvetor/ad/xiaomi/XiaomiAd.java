/*
 * Holds one loaded Xiaomi Mimo ad; the factory sets it through one of the template(),
 * interstitial() or reward() setters right after construction. It turns that SDK's show, click,
 * reward and dismiss events into factory state records and listener calls. Template ads render
 * lazily into a frame returned by getView(), and interstitial and reward ads are started by
 * show(). configId keys the factory's state records, while requestIndex and requestId identify the
 * request in every callback.
 */
package com.elvetor.ad.xiaomi;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.elvetor.ad.bean.RewardVideoBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.BaseYyAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.TemplateAd;

import java.util.Collections;

/**
 * Xiaomi YyAd: a loaded template, interstitial or reward ad; its events go to the factory's listener and to the
 * app's callbacks. XiaomiAdFactory.destroy() calls release() on every held instance.
 */
public class XiaomiAd extends BaseYyAd {
    private final XiaomiAdFactory factory;
    private final int configId;
    private final int requestIndex;
    private TemplateAd templateAd;
    private InterstitialAd interstitialAd;
    private RewardVideoAd rewardVideoAd;
    private FrameLayout view;

    /**
     * Package-private, so instances come from XiaomiAdFactory, which passes in the SdkInfo it
     * created for the request.
     */
    XiaomiAd(XiaomiAdFactory factory, SdkInfo sdkInfo, int configId, int requestIndex, long requestId, String adPlaceId) {
        this.factory = factory;
        this.sdkInfo = sdkInfo;
        this.configId = configId;
        this.requestIndex = requestIndex;
        this.requestId = requestId;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Each setter returns this so the factory can chain it onto the constructor.
     */
    XiaomiAd template(TemplateAd ad) {
        templateAd = ad;
        return this;
    }

    XiaomiAd interstitial(InterstitialAd ad) {
        interstitialAd = ad;
        return this;
    }

    XiaomiAd reward(RewardVideoAd ad) {
        rewardVideoAd = ad;
        return this;
    }

    private void shown() {
        // Records TYPE_PRESENT for configId before firing, so the factory state is already updated
        // when the app callbacks run.
        factory.setErrorState(configId, AnalysisUtils.TYPE_PRESENT);
        fireShow(sdkInfo, requestIndex, requestId);
    }

    private void clicked(View v) {
        // v is the template frame for template clicks and null for interstitial and reward clicks.
        sdkInfo.adClick();
        factory.setErrorState(configId, AnalysisUtils.TYPE_CLICK);
        fireClick(sdkInfo, requestIndex, requestId, v);
    }

    /** The template ad, rendered into its own frame. */
    @Override
    public View getView() {
        // Built on the first call and returned unchanged afterwards, so templateAd.show() runs at
        // most once per instance. The result is null when no template ad is held.
        if (view == null && templateAd != null) {
            view = new FrameLayout(factory.context);
            templateAd.show(view, new TemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdShow() {
                    shown();
                    if (factory.adView != null) {
                        factory.adView.adShow(sdkInfo, requestIndex, requestId);
                    }
                }

                @Override
                public void onAdClick() {
                    clicked(view);
                    if (factory.adView != null) {
                        factory.adView.onAdClick(sdkInfo, requestIndex, requestId, view);
                    }
                }

                @Override
                public void onAdDismissed() {
                    // The dismiss goes only to the registered callbacks; factory.adView receives
                    // no dismiss call here.
                    fireDismiss(sdkInfo, requestIndex, requestId);
                }
            });
        }
        return view;
    }

    @Override
    public boolean isNativeExpress() {
        return templateAd != null;
    }

    @Override
    public boolean show(Activity activity) {
        // The interstitial is checked first. A template-only instance falls through to false,
        // because it is shown through getView().
        if (interstitialAd != null) {
            interstitialAd.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
                @Override
                public void onAdShow() {
                    shown();
                    if (factory.interactionListener != null) {
                        factory.interactionListener.adShow(sdkInfo, requestIndex);
                    }
                }

                @Override
                public void onAdClick() {
                    clicked(null);
                    if (factory.interactionListener != null) {
                        factory.interactionListener.adClick(sdkInfo, requestIndex);
                    }
                }

                @Override
                public void onAdClosed() {
                    fireDismiss(sdkInfo, requestIndex, requestId);
                    if (factory.interactionListener != null) {
                        factory.interactionListener.adDismissed(sdkInfo, requestIndex);
                    }
                }
            });
            return true;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
                @Override
                public void onAdPresent() {
                    shown();
                    if (factory.rewardListener != null) {
                        factory.rewardListener.adShow(sdkInfo, requestIndex, requestId);
                    }
                }

                @Override
                public void onAdClick() {
                    clicked(null);
                    if (factory.rewardListener != null) {
                        factory.rewardListener.adClick(sdkInfo, requestIndex, requestId);
                    }
                }

                @Override
                public void onReward() {
                    // Records TYPE_PLAY_SUCCESS before any reward callback fires.
                    factory.setErrorState(configId, AnalysisUtils.TYPE_PLAY_SUCCESS);
                    fireReward(sdkInfo, requestIndex, requestId);
                    if (factory.rewardListener != null) {
                        // The SDK's onReward carries no data, so a single RewardVideoBean built
                        // from fixed values is passed as the reward list.
                        factory.rewardListener.adRewardVerify(sdkInfo, requestIndex, requestId,
                                Collections.singletonList(new RewardVideoBean(true, 1, "")));
                    }
                }

                @Override
                public void onAdDismissed() {
                    fireDismiss(sdkInfo, requestIndex, requestId);
                    if (factory.rewardListener != null) {
                        factory.rewardListener.adClose(sdkInfo, requestIndex, requestId);
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public int getSource() {
        return 19;
    }

    @Override
    public String getSourceName() {
        return "xiaomi";
    }

    @Override
    public void release() {
        // The base cleanup runs before the SDK ads are destroyed, and the fields keep their
        // references afterwards.
        super.release();
        if (templateAd != null) {
            templateAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }
}
