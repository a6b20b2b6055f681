// Stand-in for the maker's GroMore mediation and reporting layer (com.vallaria.ad.ads, not served by any registry): called members only.
package com.vallaria.ad.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.BaseYyAd;
import com.elvetor.ad.main.IAdClick;

/** A Pangle/GroMore feed, full-screen or reward ad as the app holds it. */
public class GmYyAd extends BaseYyAd {
    private final Context context;
    private final int platformType;
    private TTFeedAd feedAd;
    private TTFullScreenVideoAd fullScreenAd;
    private TTRewardVideoAd rewardAd;
    private IAdClick adClick;
    private View feedView;

    public GmYyAd(Context context, TTFeedAd ad, String adPlaceId, int platformType, Object extra) {
        this.context = context;
        this.feedAd = ad;
        this.adPlaceId = adPlaceId;
        this.platformType = platformType;
    }

    public GmYyAd(Context context, TTFullScreenVideoAd ad, String adPlaceId, int platformType) {
        this.context = context;
        this.fullScreenAd = ad;
        this.adPlaceId = adPlaceId;
        this.platformType = platformType;
    }

    public GmYyAd(Context context, TTRewardVideoAd ad, String adPlaceId, int platformType) {
        this.context = context;
        this.rewardAd = ad;
        this.adPlaceId = adPlaceId;
        this.platformType = platformType;
    }

    public void setIAdClick(IAdClick adClick) {
        this.adClick = adClick;
    }

    /** The feed ad's view: shown once made, a click on it goes to the click listener. */
    @Override
    public View getView() {
        if (feedAd != null && feedView == null) {
            feedView = feedAd.getAdView(() -> {
                if (adClick != null) {
                    adClick.onAdClick(feedView);
                }
            });
            if (adClick != null) {
                adClick.onAdShow();
            }
        }
        return feedView;
    }

    @Override
    public boolean isNativeExpress() {
        return feedAd != null;
    }

    @Override
    public boolean show(Activity activity) {
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            return true;
        }
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
            return true;
        }
        return false;
    }

    @Override
    public int getSource() {
        return platformType;
    }

    public void setAdClicked(SdkInfo info, int adType, long requestId, View view) {
        fireClick(info, adType, requestId, view);
    }

    public void setAdShow(SdkInfo info, int adType, long requestId) {
        fireShow(info, adType, requestId);
    }

    public void setAdDismissed(SdkInfo info, int adType, long requestId) {
        fireDismiss(info, adType, requestId);
    }

    public void setRewardVerify(SdkInfo info, int adType, long requestId) {
        fireReward(info, adType, requestId);
    }

    public void setAdFail(SdkInfo info, int adType, long requestId, String msg) {
        fireFail(info, adType, requestId, msg);
    }
}
