/*
 * Receives the result of a native request started by KsAdProvider.getNativeAd and wraps each
 * loaded ad in a KsAdItem. On an error or an empty result it reports a fail status and calls
 * adFail with the request's SdkInfo. On success each ad gets its own SdkInfo and a
 * NativeClickListener, and the items are stored in the provider's ads field. The provider's sync
 * flag then decides between an immediate adSuccess and filling the adResults entry.
 */
package com.elvetor.ad.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class NativeLoadListener  implements KsLoadManager.NativeAdListener {

    final KsAdProvider provider;
    final int adType;
    final SdkInfo info;
    final int adId;
    final long requestTag;
    final String exId;
    /**
     * This is the time argument of getNativeAd, handed to createInfo for every loaded ad.
     */
    final int time1;
    final long requestStartTime;
    /**
     * This is reused as the request-times value of each per-ad SdkInfo.
     */
    final int sourceType;

    public NativeLoadListener(KsAdProvider ksAdProvider, int adId, SdkInfo info, int adType, long requestTag, String exId, int time, long requestStartTime, int sourceType) {
        this.provider=ksAdProvider;
        this.adType=adType;
        this.info=info;
        this.adId=adId;
        this.requestTag=requestTag;
        this.exId=exId;
        this.time1=time;
        this.requestStartTime=requestStartTime;
        this.sourceType=sourceType;
    }

    @Override
    public void onError(int code, String msg) {
        XLog.e("LogUtil","yy ad ks fail "+msg);
        provider.reportStatus(adId, AnalysisUtils.TYPE_FAIL);
        info.setRequestEndTime(System.currentTimeMillis());
        if (provider.adListener != null)
            provider.adListener.adFail(info, adType, requestTag, msg);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        // The end time is stamped before the empty check, so the failure path carries it too.
        info.setRequestEndTime(System.currentTimeMillis());
        if(adList == null || adList.isEmpty()){
            XLog.e("LogUtil","yy ad ks fail no ad");
            provider.reportStatus(adId, AnalysisUtils.TYPE_FAIL);
            if (provider.adListener != null)
                provider.adListener.adFail(info, adType, requestTag, "no ad");
            return;
        }
        // This is a fresh list each time, so destroy() later releases only the items of the most
        // recent load.
        provider.ads=new ArrayList<>();
        for(KsNativeAd one: adList){
            // This local shadows the info field. Each ad gets its own SdkInfo, copying the
            // request's start time and request-times value, so ECPM and events stay per ad.
            SdkInfo info= provider.createInfo(exId, adId,2,time1);
            info.setRequestStartTime(requestStartTime);
            info.setRequestTimes(sourceType);
            info.setRequestEndTime(System.currentTimeMillis());
            if(one!=null){
                info.setECPM( String.valueOf( one.getECPM()));
            }
            KsAdItem ytNativeItem = new KsAdItem(provider.context, exId, one);
            ytNativeItem.setClickListener(new NativeClickListener(this,info,ytNativeItem,one));
            ytNativeItem.setSdkInfo(info);
            provider.ads.add(ytNativeItem);
        }
        if(provider.sync){
            provider.reportStatus( adId, AnalysisUtils.TYPE_SUCCESS);
            if(provider.adListener!=null){
                // info here is the request-level field, because the loop's local is out of scope;
                // the whole item list goes with it.
                provider.adListener.adSuccess(info, adType, requestTag,  provider.ads);
            }
        }else {
            // In non-sync mode the items are parked in the adResults entry at resultIndex, and no
            // success status or callback is sent here.
            provider.adResults.get(provider.resultIndex).setList(provider.ads);
        }
    }

}
