/*
 * Relays the playback events of one full-screen video ad to the provider's interaction listener
 * and to the KsAdItem that wraps the ad. FullScreenLoadListener creates it once the ad is ready,
 * and every event uses that listener's info, adType and requestTag, so all events of this ad share
 * one SdkInfo. Skip and play-end events are only logged.
 */
package com.elvetor.ad.ks;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.elvetor.ad.utils.XLog;

class FullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private final FullScreenLoadListener loadListener;
    private final KsAdItem ourCustomParam;
    private final KsFullScreenVideoAd ksFullScreenVideoAd;

    public FullScreenInteractionListener(FullScreenLoadListener loadListener, KsAdItem ourCustomParam, KsFullScreenVideoAd ksFullScreenVideoAd) {
        this.loadListener = loadListener;
        this.ourCustomParam = ourCustomParam;
        this.ksFullScreenVideoAd = ksFullScreenVideoAd;
    }

    @Override
    public void onAdClicked() {
        XLog.e("LogUtil", "onAdClicked");
        if (loadListener.provider.interactionListener != null) {
            // A full-screen click carries no View, so reportClick below receives null.
            loadListener.provider.interactionListener.adClick(loadListener.info,
                    loadListener.adType);
        }
        if (null != ourCustomParam) {
            ourCustomParam.reportClick(loadListener.info, loadListener.adType, loadListener.requestTag, null);
        }
    }

    @Override
    public void onPageDismiss() {
        XLog.e("LogUtil", "onPageDismiss");
        if (loadListener.provider.interactionListener != null) {

            loadListener.provider.interactionListener.adDismissed(loadListener.info,
                    loadListener.adType);
            // The item's close report sits inside the listener check, so when no interaction
            // listener is set the dismiss is recorded nowhere.
            if (null != ourCustomParam) {
                ourCustomParam.reportClose(loadListener.info, loadListener.adType, loadListener.requestTag);
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        XLog.e("LogUtil", "onSkippedVideo");
    }

    @Override
    public void onVideoPlayEnd() {
        XLog.e("LogUtil", "onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        XLog.e("LogUtil", "onVideoPlayError play error");
        if (loadListener.provider.interactionListener != null) {
            // The SDK's code and extra are not passed on; both receivers get the fixed text "play
            // error".
            loadListener.provider.interactionListener.adFail(loadListener.info, loadListener.adType, "play error");
        }

        if (null != ourCustomParam) {
            ourCustomParam.reportFail(loadListener.info, loadListener.adType, loadListener.requestTag, "play error");
        }
    }

    @Override
    public void onVideoPlayStart() {
        XLog.e("LogUtil", "onVideoPlayStart");
        // ECPM is refreshed at play start, before reportShow and adShow, so both see the current
        // value.
        if(ksFullScreenVideoAd!=null){
            loadListener.info.setECPM( String.valueOf( ksFullScreenVideoAd.getECPM()));
        }
        if (null != ourCustomParam) {
            ourCustomParam.reportShow(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
        if (loadListener.provider.interactionListener != null) {
            loadListener.provider.interactionListener.adShow(loadListener.info, loadListener.adType);
        }
    }


}
