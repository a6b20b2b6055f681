/*
 * Banner listener that ignores every event except failure. A failure is stamped with the config's
 * notice type and dialog action, forwarded to the app's banner listener, and the request is
 * released, all only when that listener is set; getActivity always returns null.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdBannerListener_;

class BannerFailForwarder implements IAdBannerListener_ {
	/**
	 * Shared per-request settings that supply the stamping values and the factory holding the app
	 * listener.
	 */
	final BannerConfigCallback config;

	BannerFailForwarder(BannerConfigCallback config) {
		this.config = config;
	}

	@Override
	public void adSuccess(SdkInfo ks, int requestCode, long requestKey) {
	}

	@Override
	public void adShow(SdkInfo ks, int requestCode, long requestKey) {
	}

	@Override
	public void adDismissed(SdkInfo ks, int requestCode, long requestKey) {
	}

	@Override
	public void adClick(SdkInfo ks, int requestCode, long requestKey) {
	}

	@Override
	public void adDislikeSelected(SdkInfo info, int requestCode, final String adError) {
	}

	@Override
	public void adFail(SdkInfo ks, int requestCode, long requestKey, String err) {
		if (ks != null) {
			ks.setNoticeType(config.noticeType);
			ks.setDialogAction(config.dialogAction);
		}
		if (config.factory.bannerListener != null) {
			config.factory.bannerListener.adFail(ks, requestCode, err);
			config.factory.releaseRequest(requestKey);
		}
	}

	@Override
	public Activity getActivity() {
		return null;
	}
}
