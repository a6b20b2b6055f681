/*
 * Handles the result of a rewarded video request started by KsAdProvider.getRewardVideo. Errors
 * and empty results stamp the end time and call the reward listener's adFail. When a result
 * arrives in sync mode, the first ad is wrapped in a KsAdItem with a RewardInteractionListener and
 * passed to adSuccess, and a success status is then reported. In non-sync mode the result is only
 * logged.
 */
package com.elvetor.ad.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class RewardLoadListener2  implements KsLoadManager.RewardVideoAdListener {
    final SdkInfo info;
    final KsAdProvider provider;
    final int adType;
    final String exId;
    final long requestTag;

    public RewardLoadListener2( KsAdProvider ksAdProvider, SdkInfo info, int adType, long requestTag, String exId, int adId) {
        this.provider=ksAdProvider;
        this.info=info;
        this.adType=adType;
        this.exId=exId;
        this.requestTag=requestTag;
        this.adId=adId;
    }

    /**
     * This is used only for the success status in onRewardVideoAdLoad.
     */
    final int adId;

    @Override
    public void onError(int code, String msg) {
        // No fail status is reported here; only the reward listener is told.
        XLog.e("LogUtil", "激励视频⼴告请求失败 code=" + code+",msg="+msg);
        info.setRequestEndTime( System.currentTimeMillis());
        if (provider.rewardListener != null) {
            provider.rewardListener.adFail(info, adType, requestTag, msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
        // A null or empty list is reported as a failure.
        if(ksRewardVideoAds == null || ksRewardVideoAds.size()<=0){
            info.setRequestEndTime(System.currentTimeMillis());
            if (provider.rewardListener != null) {
                provider.rewardListener.adFail(info, adType, requestTag, "no ad");
            }
            return;
        }
        // Only the first ad is taken; any others are ignored.
        KsRewardVideoAd rewardVideoAd  = ksRewardVideoAds.get(0);

        boolean syncExpose = provider.sync;
        // With sync off, nothing is wrapped, stored or reported, apart from the log line below.
        if(syncExpose){
            if(provider.rewardListener!=null){
                // Wrapping happens only when a reward listener is set, but the success status
                // below is reported either way.
                info.setRequestEndTime(System.currentTimeMillis());
                if(rewardVideoAd!=null){
                    info.setECPM( String.valueOf( rewardVideoAd.getECPM()));
                }
                KsAdItem ytNativeItem = new KsAdItem(provider.context,exId, rewardVideoAd);
                ytNativeItem.setSdkInfo(info);
                // The interaction listener is attached before adSuccess hands the item out.
                rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this,ytNativeItem,rewardVideoAd));
                provider.rewardListener.adSuccess(info, adType, requestTag, ytNativeItem);
            }
            provider.reportStatus(adId, AnalysisUtils.TYPE_SUCCESS);
        }
        XLog.e("LogUtil", "激励视频⼴告请求成功");
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
        // Only logged; the ads themselves are handled in onRewardVideoAdLoad.
        XLog.e(provider.tag, "全屏视频广告请求填充 ");
    }
}
