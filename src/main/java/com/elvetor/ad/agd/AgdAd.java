/*
 * Wraps one loaded AGD ad, either interstitial or reward depending on which constructor built it,
 * together with the listener the factory made for it. The other ad and listener pair stays null.
 */
package com.elvetor.ad.agd;

import android.app.Activity;

import com.elvetor.ad.main.DislikeInteractionCallback;
import com.huawei.appgallery.agd.agdpro.api.InterstitialAd;
import com.huawei.appgallery.agd.agdpro.api.RewardAd;
import com.huawei.appgallery.agd.agdpro.api.TemplateAd;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;

/**
 * A loaded AGD interstitial or reward ad, shown with the events listener its factory gave. The splash, banner
 * and dislike show methods have empty bodies, so calling them has no visible effect.
 */
public class AgdAd implements YyAd {
    private InterstitialAd interstitialAd;
    /**
     * Handed to the SDK on every show call, so this one listener receives that ad's show, click
     * and close events.
     */
    private TemplateAd.InteractionListener interstitialEvents;
    private RewardAd rewardAd;
    private RewardAd.RewardInteractionListener rewardEvents;

    AgdAd(InterstitialAd ad, TemplateAd.InteractionListener events) {
        interstitialAd = ad;
        interstitialEvents = events;
    }

    AgdAd(RewardAd ad, RewardAd.RewardInteractionListener events) {
        rewardAd = ad;
        rewardEvents = events;
    }

    @Override
    public boolean show(Activity activity) {
        // Both show paths are tried, but only the one whose ad is non-null acts, since each
        // constructor fills a single pair. After release, nothing shows and the result is false.
        showReward(activity);
        showFullScreenVideoAd(activity);
        return rewardAd != null || interstitialAd != null;
    }

    @Override
    public boolean isValid() {
        return rewardAd != null || interstitialAd != null;
    }

    @Override
    public void showReward(Activity activity) {
        if (rewardAd != null) {
            rewardAd.show(activity, rewardEvents);
        }
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity, interstitialEvents);
        }
    }

    @Override
    public void showSplash(Activity activity) {

    }

    @Override
    public void showBannerAd(Activity activity) {

    }

    @Override
    public void showAd(Activity activity, DislikeInteractionCallback interactionCallback) {

    }

    @Override
    public void showAd(Activity activity, YyMediaView mediaLayout) {

    }

    @Override
    public void release() {
        // Only the ads are cleared; the listeners stay. Afterwards isValid returns false and both
        // show methods do nothing.
        interstitialAd = null;
        rewardAd = null;
    }

}
