/*
 * Handles events from the second, fallback splash source started by SplashSequenceListener. Events
 * are stamped with the request's notice type and dialog action read through
 * sequenceListener.callback; shows and clicks also update statistics and the quota records for
 * this source. A failure here is final: it goes straight to the app's splash listener and is
 * counted with TYPE_FAIL_ALL, with no further source tried.
 */
package com.elvetor.ad.confusion;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.SplashAdapter;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.AnalysisUtils;

class SplashFallbackListener extends SplashAdapter {
	final SplashSequenceListener sequenceListener;
	/**
	 * The fallback source's config; its ad id and source id key the statistics and quota records.
	 */
	final AdConfigListBean config;

	SplashFallbackListener(SplashSequenceListener listener, IAdSplashListener angleListener, AdConfigListBean config) {
		super(angleListener);
		sequenceListener = listener;
		this.config = config;
	}

	@Override
	public void adShow(int requestCode, SdkInfo ks) {
		if (ks != null) {
			ks.setNoticeType(sequenceListener.callback.noticeType);
			ks.setDialogAction(sequenceListener.callback.dialogAction);
		}
		super.adShow(requestCode, ks);
		AnalysisUtils.addStatistics(sequenceListener.callback.adId, config.getAdId(), AnalysisUtils.TYPE_SUCCESS);
		AdQuotaManager.recordAdAction(sequenceListener.callback.factory.context, 1,
				config.getAdSourceId(), 1);
	}

	@Override
	public void adFail(int requestCode, SdkInfo ks, String err) {
		if (ks != null) {
			ks.setNoticeType(sequenceListener.callback.noticeType);
			ks.setDialogAction(sequenceListener.callback.dialogAction);
		}
		sequenceListener.callback.factory.splashListener.adFail(requestCode, ks, err);
		AnalysisUtils.addStatistics(sequenceListener.callback.adId, -3L, AnalysisUtils.TYPE_FAIL_ALL);
	}

	@Override
	public void adClick(int requestCode, SdkInfo ks) {
		if (ks != null) {
			ks.adClick();
			ks.setNoticeType(sequenceListener.callback.noticeType);
			ks.setDialogAction(sequenceListener.callback.dialogAction);
		}
		// The click count is read after ks.adClick(); the first click and any count that
		// isOverClickTimes flags are recorded as separate actions.
		if (ks != null && ks.getClickTimes() == 1) {
			AdQuotaManager.recordAdAction(sequenceListener.callback.factory.context, 1,
					config.getAdSourceId(), 3);
		} else if (ks != null && AdQuotaManager.isOverClickTimes(sequenceListener.callback.factory.context, 1,
				config.getAdSourceId(), ks.getClickTimes())) {
			AdQuotaManager.recordAdAction(sequenceListener.callback.factory.context, 1,
					config.getAdSourceId(), 4, ks.getClickTimes());
		}
		super.adClick(requestCode, ks);
	}
}
