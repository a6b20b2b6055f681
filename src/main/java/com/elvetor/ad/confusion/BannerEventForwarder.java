/*
 * Forwards banner events from the fallback ad source to the application's banner listener, after
 * stamping each SdkInfo with the notice type and dialog action held by the shared
 * BannerConfigCallback reached through fallback.config. BannerFallbackListener installs it on the
 * second source's factory when the first source fails, so it sees the same requestKey as the first
 * attempt. Unlike BannerFallbackListener it never tries another source, so a failure here is the
 * final result for the request. The request is released through the factory on success and on
 * failure of a still-pending key.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdBannerListener_;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XLog;

class BannerEventForwarder implements IAdBannerListener_ {
	/**
	 * The listener that started this fallback; only its config is read, to reach the factory, the
	 * app listener and the stamping values.
	 */
	final BannerFallbackListener fallback;

	BannerEventForwarder(BannerFallbackListener fallback) {
		this.fallback = fallback;
	}

	@Override
	public void adSuccess(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adSuccess requestCode = " + requestCode);
		if (ks != null) {
			ks.setNoticeType(fallback.config.noticeType);
			ks.setDialogAction(fallback.config.dialogAction);
		}
		if (fallback.config.factory.bannerListener != null) {
			fallback.config.factory.bannerListener.adSuccess(ks, requestCode);
		}
		// Released even when no app listener is set; the show, dismiss and click handlers below
		// never release the request.
		fallback.config.factory.releaseRequest(requestKey);
	}

	@Override
	public void adShow(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adShow requestCode = " + requestCode);
		if (ks != null) {
			ks.setNoticeType(fallback.config.noticeType);
			ks.setDialogAction(fallback.config.dialogAction);
		}
		if (fallback.config.factory.bannerListener != null) {
			fallback.config.factory.bannerListener.adShow(ks, requestCode);
		}
	}

	@Override
	public void adDismissed(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adDismissed requestCode = " + requestCode);
		if (ks != null) {
			ks.setNoticeType(fallback.config.noticeType);
			ks.setDialogAction(fallback.config.dialogAction);
		}
		if (fallback.config.factory.bannerListener != null) {
			fallback.config.factory.bannerListener.adDismissed(ks, requestCode);
		}
	}

	@Override
	public void adClick(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adClick requestCode = " + requestCode);
		if (ks != null) {
			// ks.adClick() runs before the notice fields are set, so the SdkInfo handed to the app
			// already reflects this click.
			ks.adClick();
			ks.setNoticeType(fallback.config.noticeType);
			ks.setDialogAction(fallback.config.dialogAction);
		}
		if (fallback.config.factory.bannerListener != null) {
			fallback.config.factory.bannerListener.adClick(ks, requestCode);
		}
	}

	@Override
	public void adDislikeSelected(SdkInfo info, int requestCode, final String adError) {
		if (fallback.config.factory.bannerListener != null) {
			fallback.config.factory.bannerListener.adDislikeSelected(info, requestCode, adError);
		}
	}

	@Override
	public void adFail(SdkInfo ks, int requestCode, long requestKey, String err) {
		XLog.d("AdFactory", "getBanner adFail requestCode = " + requestCode + ", err = " + err);
		if (ks != null) {
			ks.setNoticeType(fallback.config.noticeType);
			ks.setDialogAction(fallback.config.dialogAction);
		}
		// Failures for a requestKey not in pendingRequests are only logged and stamped; nothing is
		// reported or released for them.
		if (fallback.config.factory.pendingRequests.containsKey(requestKey)) {
			// Appends err on a new line after any message already stored for this requestCode, so
			// the first source's error is kept: stored "timeout" plus err "no fill" gives
			// "timeout\nno fill".
			fallback.config.factory.errorMessages.append(requestCode, StringUtil.notNull(fallback.config.factory.errorMessages.get(requestCode)) + "\n" + err);
			if (fallback.config.factory.bannerListener != null) {
				fallback.config.factory.bannerListener.adFail(ks, requestCode, err);
			}
			fallback.config.factory.releaseRequest(requestKey);
		}
	}

	@Override
	public Activity getActivity() {
		// Returns null when no app banner listener is registered.
		return fallback.config.factory.bannerListener != null ? fallback.config.factory.bannerListener.getActivity() : null;

	}
}
