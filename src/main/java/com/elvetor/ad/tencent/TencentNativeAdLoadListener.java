/*
 * Handles the result of one native load started by TencentAdSource.getNativeAd2. Each loaded ad is
 * added to the source's nativeAds and wrapped in a TencentAdItem with its own SdkInfo and its own
 * TencentNativeAdEventListener. The items are then either reported together or stored for later.
 * An empty list or an SDK error becomes a failure through expressListener.
 */
package com.elvetor.ad.tencent;

import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.vallaria.ad.ads.GmConstant;

import java.util.ArrayList;
import java.util.List;

class TencentNativeAdLoadListener implements NativeADUnifiedListener {

    final TencentAdSource source;
    final String placeId;
    /**
     * Request-level record: the aggregate success or failure is reported with it, not with the
     * per-ad records.
     */
    final SdkInfo requestInfo;
    final int slotId;
    final int sourceIndex;
    final long requestStartTime;
    final int requestTimes;
    final int index;
    final long requestId;

    TencentNativeAdLoadListener(TencentAdSource source, String placeId, int slotId, int sourceIndex, long requestStartTime, int requestTimes,
                                final int index, final long requestId, final SdkInfo requestInfo) {
        this.source = source;
        this.placeId = placeId;
        this.slotId = slotId;
        this.sourceIndex = sourceIndex;
        this.requestStartTime = requestStartTime;
        this.requestTimes = requestTimes;
        this.index = index;
        this.requestId = requestId;
        this.requestInfo = requestInfo;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        int size = list.size();
        // An empty list counts as a failure with CODE_AD_LIST_EMPTY, not as a success with no ads.
        if (size > 0) {
            if (null == source.nativeAds) {
                source.nativeAds = new ArrayList<>();
            }
            // The ads are appended before reporting, so the source's resume and destroy reach them
            // even if the caller drops the items.
            source.nativeAds.addAll(list);

            List<YyAd> listT = new ArrayList<>(size);
            // One end time is used for all ads; for example, three ads give three records with
            // identical start and end times but their own ECPM.
            long requestEndTime = System.currentTimeMillis();
            for (NativeUnifiedADData nativeAd : list) {
                final SdkInfo info = source.createSdkInfo(placeId, slotId, 2, sourceIndex);
                info.setRequestStartTime(requestStartTime);
                info.setRequestEndTime(requestEndTime);
                info.setRequestTimes(requestTimes);
                if (null != nativeAd) {
                    info.setECPM(String.valueOf(nativeAd.getECPM()));
                    info.setECPMLevel(nativeAd.getECPMLevel());
                }
                final TencentAdItem adItem = new TencentAdItem(source.context, placeId, nativeAd);
                adItem.setSdkInfo(info);
                // Each ad gets its own event listener, so its exposure and click updates land on
                // that ad's record and item.
                nativeAd.setNativeAdEventListener(new TencentNativeAdEventListener(this, nativeAd, info, adItem));
                listT.add(adItem);
            }

            // Direct mode records success and sends the items with requestInfo; otherwise they go
            // into the pending AdResult with no state recorded here.
            if (source.directCallback) {
                source.updateAdState(slotId, AnalysisUtils.TYPE_SUCCESS);
                if (null != source.expressListener) {
                    source.expressListener.adSuccess(requestInfo, index, requestId, listT);
                }
            } else {
                AdResult adResult = source.resultList.get(source.resultIndex);
                adResult.setList(listT);
            }
        } else {
            requestInfo.setRequestEndTime(System.currentTimeMillis());
            source.updateAdState(slotId, AnalysisUtils.TYPE_FAIL);
            if (null != requestInfo) {
                requestInfo.setErrorCode(GmConstant.CODE_AD_LIST_EMPTY);
            }
            if (null != source.expressListener) {
                source.expressListener.adFail(requestInfo, index, requestId, "no ad");
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (null != adError) {
            XLog.e("onNoAD " + adError.getErrorMsg());
        }
        requestInfo.setRequestEndTime(System.currentTimeMillis());
        // Goes through the source's shared failure path, which reports through expressListener.
        source.reportAdFailure(requestInfo, adError, slotId, index, requestId);
    }
}
