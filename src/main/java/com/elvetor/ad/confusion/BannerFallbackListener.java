/*
 * Handles events from the first banner source chosen for a request and gives the request one more
 * chance on failure. Success, show, dismiss, click and dislike events are stamped with the notice
 * type and dialog action from the shared BannerConfigCallback and passed to the app's banner
 * listener held by config.factory. When a still-pending request fails, it records the error and,
 * if a second candidate exists, gets that source's factory, files its AdResult under key 0 of
 * adResults and requests a banner while a BannerEventForwarder takes over the events. With no
 * second candidate, or a null one, the failure goes to the app and the request is released.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdBannerListener_;
import com.elvetor.ad.main.IAdFactory_;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class BannerFallbackListener implements IAdBannerListener_ {
	final BannerConfigCallback config;
	/**
	 * Ordered candidate source configs for this request, held as a raw List and cast to
	 * AdConfigListBean on read; only index 1 is ever read, as the single fallback.
	 */
	final List candidates;

	BannerFallbackListener(BannerConfigCallback config, List candidates) {
		this.config = config;
		this.candidates = candidates;
	}

	@Override
	public void adSuccess(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adSuccess requestCode = " + requestCode);
		if (ks != null) {
			ks.setNoticeType(config.noticeType);
			ks.setDialogAction(config.dialogAction);
		}
		if (config.factory.bannerListener != null) {
			config.factory.bannerListener.adSuccess(ks, requestCode);
		}
		// Success closes the request even with no app listener attached; the show, dismiss and
		// click handlers do not release it.
		config.factory.releaseRequest(requestKey);
	}

	@Override
	public void adShow(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adShow requestCode = " + requestCode);
		if (ks != null) {
			ks.setNoticeType(config.noticeType);
			ks.setDialogAction(config.dialogAction);
		}
		if (config.factory.bannerListener != null) {
			config.factory.bannerListener.adShow(ks, requestCode);
		}
	}

	@Override
	public void adDismissed(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adDismissed requestCode = " + requestCode);
		if (ks != null) {
			ks.setNoticeType(config.noticeType);
			ks.setDialogAction(config.dialogAction);
		}
		if (config.factory.bannerListener != null) {
			config.factory.bannerListener.adDismissed(ks, requestCode);
		}
	}

	@Override
	public void adClick(SdkInfo ks, int requestCode, long requestKey) {
		XLog.d("AdFactory", "getBanner adClick requestCode = " + requestCode);
		if (ks != null) {
			ks.adClick();
			ks.setNoticeType(config.noticeType);
			ks.setDialogAction(config.dialogAction);
		}
		if (config.factory.bannerListener != null) {
			config.factory.bannerListener.adClick(ks, requestCode);
		}
	}

	@Override
	public void adDislikeSelected(SdkInfo info, int requestCode, final String adError) {
		if (config.factory.bannerListener != null) {
			config.factory.bannerListener.adDislikeSelected(info, requestCode, adError);
		}
	}

	@Override
	public void adFail(SdkInfo ks, int requestCode, long requestKey, String err) {
		XLog.d("AdFactory", "getBanner adFail requestCode = " + requestCode + ", err = " + err);
		if (ks != null) {
			ks.setNoticeType(config.noticeType);
			ks.setDialogAction(config.dialogAction);
		}
		// Only failures for a requestKey still in pendingRequests are reported or retried; others
		// stop after logging.
		if (config.factory.pendingRequests.containsKey(requestKey)) {
			config.factory.errorMessages.append(requestCode, StringUtil.notNull(config.factory.errorMessages.get(requestCode)) + "\n" + err);
			// Retry once with the second configured source, otherwise report the failure
			if (this.candidates.size() > 1) {
				// Index 1 is the fallback; a list with exactly one entry goes to the direct
				// failure report below instead.
				AdConfigListBean adConfigListBean = (AdConfigListBean) this.candidates.get(1);
				if (adConfigListBean != null) {
					XLog.d("AdFactory", "getBanner 请求失败，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + config.adId);
					// The original requestKey is passed on to getBanner, so the fallback's own
					// success or failure releases the same request.
					IAdFactory_ factory = config.factory.getFactory(adConfigListBean.getAdSourceId());
					// The fallback source is filed in adResults under 0, where the factory reads it
					// through setConfig.
					config.factory.adResults.append(0, new AdResult(adConfigListBean.getAdSourceId(), adConfigListBean.getAdId(), config.adId, null));
					factory.setConfig(config.factory.adResults, 0);
					factory.setUserId(config.factory.userId);
					if (config.factory.bannerListener != null) {
						// Passes 2 here and to getBanner below, the value every fallback call in
						// these files uses where the first splash attempt passes 1.
						config.factory.bannerListener.startRequestAd(requestCode, new SdkInfo(factory.getSdkVersion(), factory.getSource(), adConfigListBean.getAdPlaceId(), config.adId, config.noticeType, config.dialogAction), 2);
					}
					// The fallback's events go to a BannerEventForwarder, so a second failure is
					// reported rather than retried again.
					factory.setAdBannerListener(new BannerEventForwarder(BannerFallbackListener.this));
					if (factory != null) {
						factory.getBanner(config.adId, requestCode, requestKey, adConfigListBean.getAdPlaceId(), config.container, config.width, config.height, 2, config.maxChainStep);
					}
					// Returns without releasing, leaving the request pending until the fallback
					// source answers.
					return;
				} else if (config.factory.bannerListener != null) {
					config.factory.bannerListener.adFail(ks, requestCode, err);
					config.factory.releaseRequest(requestKey);
					return;
				} else {
					return;
				}
			} else if (config.factory.bannerListener != null) {
				config.factory.bannerListener.adFail(ks, requestCode, err);
				config.factory.releaseRequest(requestKey);
			}
		}
	}

	@Override
	public Activity getActivity() {
		return config.factory.bannerListener != null ? config.factory.bannerListener.getActivity() : null;

	}
}
