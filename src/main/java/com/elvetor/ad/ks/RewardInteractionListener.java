/*
 * Relays the events of one rewarded video ad to the provider's reward listener and to the KsAdItem
 * wrapping it. Every event uses the SdkInfo, adType and requestTag of the RewardLoadListener2 that
 * created it. Click, close, play error, play start and both reward verifications go to the
 * listener first and then to the item. At play start, ECPM is refreshed before either of them is
 * told. Step verification, play end and skip-to-end are only logged, and the extra reward callback
 * does nothing.
 */
package com.elvetor.ad.ks;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.elvetor.ad.utils.XLog;

import java.util.Arrays;
import java.util.Map;

class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    private final RewardLoadListener2 loadListener;
    private final KsAdItem ourCustomParam;
    private final KsRewardVideoAd ksRewardVideoAd;

    public RewardInteractionListener(RewardLoadListener2 loadListener, KsAdItem ourCustomParam, KsRewardVideoAd ksRewardVideoAd) {
        this.loadListener = loadListener;
        this.ourCustomParam = ourCustomParam;
        this.ksRewardVideoAd = ksRewardVideoAd;
    }

    @Override
    public void onAdClicked() {
        if (loadListener.provider.rewardListener != null) {
            loadListener.provider.rewardListener.adClick(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
        if (null != ourCustomParam) {
            // A reward click carries no View, so null is reported.
            ourCustomParam.reportClick(loadListener.info, loadListener.adType, loadListener.requestTag, null);
        }
    }

    @Override
    public void onPageDismiss() {
        if (loadListener.provider.rewardListener != null) {
            // The close is reported even if the video ended early or no reward was verified.
            loadListener.provider.rewardListener.adClose(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
        if (null != ourCustomParam) {
            ourCustomParam.reportClose(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        // Only logged; step verification reaches neither receiver.
        XLog.e(loadListener.provider.tag, "onRewardStepVerify taskType, = " + taskType + ", currentTaskStatus = " + currentTaskStatus);
    }

    @Override
    public void onRewardVerify() {
        XLog.e(loadListener.provider.tag, "onRewardVerify ");
        if (loadListener.provider.rewardListener != null) {
            // Arrays.asList() with no arguments yields an empty list, so adRewardVerify never
            // receives reward details from this class.
            loadListener.provider.rewardListener.adRewardVerify(loadListener.info, loadListener.adType, loadListener.requestTag, Arrays.asList());
        }
        if (null != ourCustomParam) {
            ourCustomParam.reportReward(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        XLog.e(loadListener.provider.tag, "onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (loadListener.provider.rewardListener != null) {
            // The SDK's code and extra are replaced by the fixed text "play error".
            loadListener.provider.rewardListener.adFail(loadListener.info, loadListener.adType, loadListener.requestTag, "play error");
        }
        if (null != ourCustomParam) {
            ourCustomParam.reportFail(loadListener.info, loadListener.adType, loadListener.requestTag, "play error");
        }
    }

    @Override
    public void onVideoPlayStart() {
        if(ksRewardVideoAd!=null){
            // ECPM is set before adShow and reportShow, so both see the current value.
            loadListener.info.setECPM( String.valueOf( ksRewardVideoAd.getECPM()));
        }
        if (loadListener.provider.rewardListener != null) {
            loadListener.provider.rewardListener.adShow(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
        if (null != ourCustomParam) {
            ourCustomParam.reportShow(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
        // Only the play duration is logged; no receiver is told of the skip.
        XLog.e(loadListener.provider.tag, "onVideoSkipToEnd " + playDuration);
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {
        // This overload reports exactly as the no-argument onRewardVerify; the map's contents are
        // not forwarded.
        XLog.e(loadListener.provider.tag, "onRewardVerify ");
        if (loadListener.provider.rewardListener != null) {
            loadListener.provider.rewardListener.adRewardVerify(loadListener.info, loadListener.adType, loadListener.requestTag, Arrays.asList());
        }
        if (null != ourCustomParam) {
            ourCustomParam.reportReward(loadListener.info, loadListener.adType, loadListener.requestTag);
        }
    }

    /**
     * Does nothing, so extra rewards reach neither receiver.
     */
    @Override
    public void onExtraRewardVerify(int extraRewardType) {

    }
}
