/*
 * Handles the result of a full-screen video request made by KsAdProvider.getInteraction or
 * getInteraction2. A failure or an empty result stamps the end time and calls adFail on the
 * provider's interaction listener. Otherwise the first ad is wrapped in a KsAdItem, given a
 * FullScreenInteractionListener, and handed to adReady. The item is not added to the provider's
 * ads list.
 */
package com.elvetor.ad.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class FullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

    final SdkInfo info;
    final KsAdProvider provider;
    final int adType;
    final String exId;
    final long requestTag;

    public FullScreenLoadListener(KsAdProvider ksAdProvider, SdkInfo info, int adType, String exId, long requestTag) {
        this.provider=ksAdProvider;
        this.info=info;
        this.adType=adType;
        this.exId=exId;
        this.requestTag=requestTag;
    }

    @Override
    public void onError(int code, String msg) {
        // Unlike the feed and native paths, an error here reports no status through reportStatus.
        XLog.e("LogUtil", "激励视频⼴告请求失败 code=" + code+",msg="+msg);
        info.setRequestEndTime(System.currentTimeMillis());
        if (provider.interactionListener != null) {
            provider.interactionListener.adFail(info, adType, msg);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        // A null or empty list is reported as a failure.
        if (adList == null || adList.size() <= 0) {
            info.setRequestEndTime(System.currentTimeMillis());
            if (provider.interactionListener != null) {
                provider.interactionListener.adFail(info, adType, "no ad");
            }
            return;
        }
        // Only the first ad is used; any others in the list are ignored.
        KsFullScreenVideoAd ksFullScreenVideoAd = adList.get(0);
        // All wrapping happens inside this check. With no interaction listener, the loaded ad is
        // neither wrapped nor reported, and the end time is not stamped.
        if (provider.interactionListener != null) {
            info.setRequestEndTime(System.currentTimeMillis());
            if(ksFullScreenVideoAd!=null){
                info.setECPM( String.valueOf( ksFullScreenVideoAd.getECPM()));
            }
            KsAdItem ourCustomParam = new KsAdItem(provider.context,exId, ksFullScreenVideoAd);
            ourCustomParam.setSdkInfo(info);
            // The interaction listener is attached before adReady, so it is in place before the
            // receiver can show the ad.
            ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this,ourCustomParam,ksFullScreenVideoAd));
            provider.interactionListener.adReady(info,adType,ourCustomParam);
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
        // Only logged; the loaded ads are handled in onFullScreenVideoAdLoad.
        XLog.e(provider.tag, "全屏视频广告请求填充 ");
    }
}
