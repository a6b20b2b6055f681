package com.elvetor.ad.confusion;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;

/**
 * The base of the factories of the maker's own ad platform: BaseAdFactory2 with the splash's count-down and
 * ending, and the names those factories read.
 */
public class AdInnerFactory2 extends BaseAdFactory2 {
    public boolean isNative = true;
    public int requestKey;

    public AdInnerFactory2(Context context) {
        super(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void setConfig(SparseArray<com.elvetor.ad.bean.AdResult> results, int position) {
        super.setConfig(results, position);
        requestKey = position;
        isNative = position == 0;
    }

    /** Whether the activity the factory works for is gone. */
    public boolean isDestroyed() {
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** The splash's count-down in seconds: the skip time asked for, else 5. */
    public int getSplashTimeout() {
        return skipTime > 0 ? skipTime : 5;
    }

    /** The splash is shown: its show time is kept, and its skip view ends it as skipped. */
    public void recordShow(int requestCode, int adId, View skipView, SdkInfo sdkInfo) {
        sdkInfo.setShowStartTime(System.currentTimeMillis());
        if (skipView != null) {
            skipView.setOnClickListener(v -> {
                reportAdStatus(adId, AnalysisUtils.TYPE_SKIP);
                finishSplash(requestCode, sdkInfo, true);
            });
        }
    }

    public void finishSplash(int requestCode, SdkInfo sdkInfo, boolean skipped) {
        if (!isDestroyed()) {
            dismissSplash(requestCode, sdkInfo, skipped);
        }
    }

    /** A splash without the ready check; like getSplashAd unless a platform does it otherwise. */
    public void getBaseSplashAd(int adId, int requestCode, long requestKey, String adPlaceId, ViewGroup container, View skipView,
                                double scale, int requestTimes, int place) {
        getSplashAd(adId, requestCode, requestKey, adPlaceId, container, skipView, scale, false, 0, requestTimes, place);
    }
}
