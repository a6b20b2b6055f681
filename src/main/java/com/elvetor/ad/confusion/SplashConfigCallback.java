/*
 * Receives the ad-source configuration for one splash request and either starts the first ad
 * source or, when configuration fails, hands the request to a base factory. success() rebuilds the
 * factory's adResults, collects candidates, drops disabled sources, and requests a splash from the
 * first remaining one with a SplashSequenceListener that holds the whole list for a single
 * fallback. The captured fields carry the request's views, scale, timing and display settings to
 * SplashSequenceListener and SplashFallbackListener, which read them back through their callback
 * reference. fail() skips the candidate chain and passes the tag and code it receives to
 * BaseAdFactory2.requestSplash.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdFactory_;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SplashConfigCallback implements IAdSource {
	final AdFactory factory;
	final long requestKey;
	final int adId;
	final int requestCode;
	final ViewGroup container;
	final View adView;
	final double scale;
	final int displayType;
	final String noticeType;
	final String dialogAction;
	/**
	 * Together with firstRequestTime, limits how late a fallback may still start; a value of 0 or
	 * less disables the limit in SplashSequenceListener.
	 */
	final long maxIntervalMs;
	final long firstRequestTime;
	final Activity activity;
	final int sceneType;

	SplashConfigCallback(
			AdFactory factory,
			long requestKey,
			int adId,
			int requestCode,
			ViewGroup container,
			View adView,
			double scale,
			int displayType,
			String noticeType,
			String dialogAction,
			long maxIntervalMs,
			long firstRequestTime,
			Activity activity,
			int sceneType
	) {
		this.factory = factory;
		this.requestKey = requestKey;
		this.adId = adId;
		this.requestCode = requestCode;
		this.container = container;
		this.adView = adView;
		this.scale = scale;
		this.displayType = displayType;
		this.noticeType = noticeType;
		this.dialogAction = dialogAction;
		this.maxIntervalMs = maxIntervalMs;
		this.firstRequestTime = firstRequestTime;
		this.activity = activity;
		this.sceneType = sceneType;
	}

	@Override
	public void success(List<AdConfigListBean> adConfigListBeans) {
		// Replaced on each config response, so entries filed for an earlier request are no longer
		// reachable through factory.adResults.
		factory.adResults = new SparseArray<>();
		List resultList = new ArrayList();
		factory.collectConfigs(adConfigListBeans, resultList, adConfigListBeans.size());
		// Drop sources that are currently disabled
		if (factory.disabledSourceIds.size() > 0) {
			Iterator iterator = resultList.iterator();
			while (iterator.hasNext()) {
				AdConfigListBean adConfigListBean = (AdConfigListBean) iterator.next();
				// Null entries stay in the list; only configs whose source id is in
				// disabledSourceIds are removed, e.g. candidates A, B, C with B disabled leave A,
				// C, making C the fallback.
				if (adConfigListBean != null && factory.disabledSourceIds.contains(adConfigListBean.getAdSourceId())) {
					iterator.remove();
					XLog.e("AdFactory", "remove AdSource " + adConfigListBean.getAdSourceId() + ", position =" + adId);
				}
			}
		}
		// Counted after filtering; this is the count SplashSequenceListener uses to decide whether
		// a fallback exists.
		int size = resultList.size();
		if (size > 0) {
			XLog.d("AdFactory", "success adConfigListBeans size = " + size);
			AdConfigListBean adConfigListBean = (AdConfigListBean) resultList.get(0);

			XLog.e("AdFactory", "adConfigListBean :" + adConfigListBean.toString());
			XLog.e("AdFactory", "开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + adId);
			// This local IAdFactory_ shadows the AdFactory field, which is why the field is
			// reached as SplashConfigCallback.this.factory below.
			IAdFactory_ factory = SplashConfigCallback.this.factory.getFactory(adConfigListBean.getAdSourceId());
			factory.setSkipTime(SplashConfigCallback.this.factory.skipTime);
			factory.setUserId(SplashConfigCallback.this.factory.userId);
			if (SplashConfigCallback.this.factory.splashListener != null) {
				SplashConfigCallback.this.factory.splashListener.startRequestAd(requestCode, new SdkInfo(factory.getSdkVersion(), factory.getSource(), adConfigListBean.getAdPlaceId(), adId, noticeType, dialogAction), 1);
			}
			factory.setAdSplashListener(new SplashSequenceListener(SplashConfigCallback.this, SplashConfigCallback.this.factory.splashListener, adConfigListBean, size, resultList));
			try {
				// size == 1 is true only when no fallback source remains, and 1 is the value the
				// first attempt passes where SplashSequenceListener passes 2.
				factory.getSplashAd(
						activity,
						adId,
						requestCode,
						requestKey,
						adConfigListBean.getAdPlaceId(),
						container, adView,
						scale, size == 1, SplashConfigCallback.this.sceneType, 1, SplashConfigCallback.this.displayType);
				// Recorded only after getSplashAd returns without throwing.
				AdQuotaManager.recordAdAction(SplashConfigCallback.this.factory.context, 1,
						adConfigListBean.getAdSourceId(), 2);

			} catch (Exception e) {
				// A thrown request is reported straight to the app listener; the second candidate
				// is not tried.
				XLog.e("AdFactory", "getSplash Exception : " + e);
				if (SplashConfigCallback.this.factory.splashListener!= null) {
					SplashConfigCallback.this.factory.splashListener.adFail(requestCode,
							factory != null && adConfigListBean != null ? new SdkInfo(factory.getSdkVersion(), factory.getSource(), adConfigListBean.getAdPlaceId(), adId, noticeType, dialogAction) : new SdkInfo("", "", "", adId, noticeType, dialogAction),
							e.getMessage());
				}
			}

		} else if (SplashConfigCallback.this.factory.splashListener != null) {
			// Reached when no configs came back or all were disabled, so the app gets a failure
			// with empty SdkInfo fields.
			SplashConfigCallback.this.factory.splashListener.adFail(requestCode, new SdkInfo("", "", "", adId, noticeType, dialogAction), "没有适合的广告来源");
		}
	}

	@Override
	public void fail(int requestCode, long requestKey, String tag, String code) {
		// The logged and forwarded requestKey and requestCode are the ones captured by this
		// callback, not the parameters of fail.
		XLog.e("AdFactory", "getSplash fail = " + SplashConfigCallback.this.requestKey);
		AnalysisUtils.addStatistics(adId, -2L, AnalysisUtils.TYPE_INTERCEPT);
		if (factory.baseFactory == null) {
			// Created on the first config failure and kept on the factory for reuse by later
			// failures.
			factory.baseFactory = new BaseAdFactory2();
		}
		factory.baseFactory.setAdSplashListener(SplashConfigCallback.this.factory.splashListener);
		factory.baseFactory.requestSplash(
				adId,
				SplashConfigCallback.this.requestCode,
				SplashConfigCallback.this.requestKey,
				tag,
				container,
				adView,
				scale,
				code,
				1,
				SplashConfigCallback.this.displayType);
	}
}
