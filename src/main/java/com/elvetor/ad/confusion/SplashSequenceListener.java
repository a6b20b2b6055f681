/*
 * Handles events from the first splash source of a request and decides whether to fall back to the
 * second. Shows and clicks are stamped, passed on through the adapter, and counted in statistics
 * and quota records for this source. On failure it either reports the final failure to the app or,
 * while a second candidate exists and the time limit allows, starts that source with a
 * SplashFallbackListener. It reads every request setting from the SplashConfigCallback that
 * created it.
 */
package com.elvetor.ad.confusion;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdFactory_;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.SplashAdapter;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class SplashSequenceListener extends SplashAdapter {
	final SplashConfigCallback callback;
	final AdConfigListBean config;
	/**
	 * Candidate count after disabled sources were removed; 1 means there is nothing to fall back
	 * to.
	 */
	final int candidateCount;
	final List candidates;

	SplashSequenceListener(SplashConfigCallback callback, IAdSplashListener angleListener, AdConfigListBean config, int candidateCount, List candidates) {
		super(angleListener);
		this.callback = callback;
		this.config = config;
		this.candidateCount = candidateCount;
		this.candidates = candidates;
	}

	@Override
	public void adShow(int requestCode, SdkInfo ks) {
		if (ks != null) {
			ks.setNoticeType(callback.noticeType);
			ks.setDialogAction(callback.dialogAction);
		}
		super.adShow(requestCode, ks);
		AnalysisUtils.addStatistics(callback.adId, config.getAdId(), AnalysisUtils.TYPE_SUCCESS);
		AdQuotaManager.recordAdAction(callback.factory.context, 1,
				config.getAdSourceId(), 1);
	}

	@Override
	public void adFail(int requestCode, SdkInfo ks, String err) {
		XLog.e("AdFactory", "请求失败 ：" + err);
		// Only fall back to the second source while there is one and the interval has not run out
		if (candidateCount <= 1
				|| (callback.maxIntervalMs > 0
				&& Math.abs(System.currentTimeMillis() - callback.firstRequestTime) >= callback.maxIntervalMs)) {
			// Reached when candidateCount is 1 or the time limit is spent: with maxIntervalMs 3000
			// and firstRequestTime 5000 ms back, 5000 >= 3000 ends the chain, while maxIntervalMs
			// of 0 never does.
			if (candidates.size() > 1) {
				XLog.e("AdFactory", "请求失败，但是已经超时，不再请求下一个");
			} else {
				XLog.e("AdFactory", "请求失败，但是没有其他广告源");
			}
			if (ks != null) {
				ks.setNoticeType(callback.noticeType);
				ks.setDialogAction(callback.dialogAction);
			}
			callback.factory.splashListener.adFail(requestCode, ks, err);
			AnalysisUtils.addStatistics(callback.adId, -3L, AnalysisUtils.TYPE_FAIL_ALL);
			return;
		}
		// Always index 1, so at most one fallback follows the first source.
		AdConfigListBean adConfigListBean = (AdConfigListBean) candidates.get(1);
		XLog.e("AdFactory", "请求失败，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + callback.adId);
		IAdFactory_ factory = callback.factory.getFactory(adConfigListBean.getAdSourceId());
		callback.factory.splashListener.startRequestAd(requestCode,
				new SdkInfo(factory.getSdkVersion(), factory.getSource(), adConfigListBean.getAdPlaceId(), callback.adId, callback.noticeType, callback.dialogAction), 2);
		// SplashFallbackListener reports its own failure directly, so the chain stops after this
		// attempt.
		factory.setAdSplashListener(new SplashFallbackListener(this, callback.factory.splashListener, adConfigListBean));
		try {
			// candidateCount is above 1 on this path, so the single-source flag is false; 2
			// replaces the 1 used by the first attempt.
			factory.getSplashAd(
					callback.activity,
					callback.adId,
					requestCode,
					callback.requestKey,
					adConfigListBean.getAdPlaceId(),
					callback.container,
					callback.adView,
					callback.scale,
					candidateCount == 1,
					callback.sceneType,
					2,
					callback.displayType
			);
			// Recorded only when getSplashAd returns without throwing.
			AdQuotaManager.recordAdAction(callback.factory.context, 1,
					adConfigListBean.getAdSourceId(), 2);
		} catch (Exception e) {
			// A thrown fallback request goes straight to the app listener as a failure.
			XLog.e("AdFactory", "getSplash Exception : " + e);
			if (callback.factory.splashListener != null) {
				callback.factory.splashListener.adFail(requestCode,
						factory != null && adConfigListBean != null ? new SdkInfo(factory.getSdkVersion(), factory.getSource(), adConfigListBean.getAdPlaceId(), callback.adId, callback.noticeType, callback.dialogAction) : new SdkInfo("", "", "", callback.adId, callback.noticeType, callback.dialogAction),
						e.getMessage());
			}
		}
	}

	@Override
	public void adClick(int requestCode, SdkInfo ks) {
		if (ks != null) {
			ks.adClick();
			ks.setNoticeType(callback.noticeType);
			ks.setDialogAction(callback.dialogAction);
		}
		// The click count is read after ks.adClick(); the first click and any count that
		// isOverClickTimes flags are recorded as separate actions.
		if (ks != null && ks.getClickTimes() == 1) {
			AdQuotaManager.recordAdAction(callback.factory.context, 1,
					config.getAdSourceId(), 3);
		} else if (ks != null && AdQuotaManager.isOverClickTimes(callback.factory.context, 1,
				config.getAdSourceId(), ks.getClickTimes())) {
			AdQuotaManager.recordAdAction(callback.factory.context, 1,
					config.getAdSourceId(), 4, ks.getClickTimes());
		}
		super.adClick(requestCode, ks);
	}
}
