package com.elvetor.ad.agd;

import android.app.Activity;

import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;

/**
 * Every show method has an empty body, so calling any of them on an AgdAd has no visible effect.
 */
public class AgdAd implements YyAd {

    @Override
    public void showReward(Activity activity) {

    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {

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
        throw null;
    }

}
