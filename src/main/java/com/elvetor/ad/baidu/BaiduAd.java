/*
 * Wraps one Baidu ad result behind the YyAd interface: a native response, an express (template)
 * response, a reward video or an express interstitial. Callers read its text, images and view and
 * drive showing the same way for every kind. The constructor used decides which SDK field is set,
 * and most getters return null, empty or -1 when the native response is absent. exposure and
 * bindDislike attach Baidu listeners that forward each event first to the optional
 * interactionListener, then through the notify methods to every registered Callback. The sdkInfo,
 * adIndex and requestId fields are read when an event fires, not when the listener is attached.
 */
package com.elvetor.ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.ListUtils;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class BaiduAd implements YyAd {
    private String placeId;
    int adIndex;//同一个广告id下,多个ad中的index
    /**
     * Callbacks are notified in the order added; a callback added twice is notified twice, and
     * null entries are skipped.
     */
    private List<Callback> callbacks = new ArrayList<>();
    private NativeResponse.AdInteractionListener interactionListener;
    private NativeResponse nativeResponse;
    private SdkInfo sdkInfo;
    private long requestId;
    private ExpressResponse expressResponse;
    private RewardVideoAd rewardVideoAd;
    private ExpressInterstitialAd interstitialAd;
    /**
     * Only counts in isNativeExpress, and only when an express response is held.
     */
    private boolean expressFlag;
    private long requestSuccessTime;
    private int adType;

    private Context context;

    /**
     * Express constructor: nativeResponse stays null, so the text and image getters return null or
     * empty, and getView supplies the rendered view instead.
     */
    public BaiduAd(Context context, String placeId, ExpressResponse expressResponse, NativeResponse.AdInteractionListener interactionListener, boolean expressFlag) {
        this.expressResponse = expressResponse;
        setPlaceId(placeId);
        this.interactionListener = interactionListener;
        this.expressFlag = expressFlag;
        this.context = context;
    }

    public BaiduAd(Context context, String placeId, NativeResponse nativeResponse, NativeResponse.AdInteractionListener interactionListener, boolean expressFlag) {
        this.nativeResponse = nativeResponse;
        setPlaceId(placeId);
        this.interactionListener = interactionListener;
        this.expressFlag = expressFlag;
        this.context = context;
    }

    /**
     * Reward and interstitial constructors set no placeId, context or listener, so getView returns
     * null and show() is the only way to display them.
     */
    BaiduAd(RewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    BaiduAd(ExpressInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public void bindDislike(Activity activity, final DislikeInteractionCallback dislikeCallback) {
        // With a null dislikeCallback no dislike listener is attached to either response.
        if (dislikeCallback != null) {
            // instanceof is false for a null nativeResponse, so express-only ads skip this branch.
            if (nativeResponse instanceof XAdNativeResponse) {
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                xAdNativeResponse.setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                    @Override
                    public void onDislikeClick() {
                        // 广告被关闭
                        if (dislikeCallback != null) {
                            // Baidu's native dislike gives no reason, so an empty reason is
                            // reported with index 0.
                            dislikeCallback.onSelected(0, "", false);

                        }
                    }
                });
            }
            if (expressResponse != null) {
                expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
                    @Override
                    public void onDislikeWindowShow() {
                        if (dislikeCallback != null) {
                            dislikeCallback.onShow();
                        }
                        // The express view is detached from its parent as soon as the dislike
                        // window opens, before the user picks a reason; any failure is only
                        // logged.
                        try {
                            View view = getView();
                            if (view!=null && view.getParent() instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) view.getParent();
                                viewGroup.removeView(view);
                            }
                        } catch (Exception e) {
                            XLog.d("BaiduYyAd", "bindDislike onShow Exception = "+e);
                        }

                    }

                    @Override
                    public void onDislikeItemClick(String reason) {
                        XLog.d("BaiduYyAd", "bindDislike 点击 "+reason);
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected(0, reason, false);
                        }
                    }

                    @Override
                    public void onDislikeWindowClose() {
                        XLog.d("BaiduYyAd", "bindDislike onCancel");
                        if (dislikeCallback != null) {
                            dislikeCallback.onCancel();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void bindMediaView(YyMediaView adView) {

    }

    @Override
    public void exposure(View view) {
        // Show start time is stamped before listeners are attached, so it precedes the exposure
        // event.
        if (this.sdkInfo != null) {
            this.sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
        if (nativeResponse != null) {
            // The whole ad view is the only click target, and the creative view list is left
            // empty.
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            clickViews.add(view);
            nativeResponse.registerViewForInteraction(view, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    if (interactionListener != null) {
                        interactionListener.onADExposed();
                    }
                    // The app listener hears the exposure before the registered callbacks.
                    notifyAdShow(sdkInfo, adIndex, requestId);
                }

                @Override
                public void onADExposureFailed(int code) {
                    if (interactionListener != null) {
                        interactionListener.onADExposureFailed(code);
                    }
                    notifyAdFail(sdkInfo, adIndex, requestId, "onADExposureFailed");
                }

                @Override
                public void onADStatusChanged() {
                    if (interactionListener != null) {
                        interactionListener.onADStatusChanged();
                    }

                }

                @Override
                public void onAdClick() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                    notifyAdClick(sdkInfo, adIndex, requestId, null);
                }

                @Override
                public void onAdUnionClick() {
                    if (interactionListener != null) {
                        interactionListener.onAdUnionClick();
                    }
                }
            });
        } else if (expressResponse != null) {
            // Used only when there is no native response; express ads must be rendered before they
            // report exposure.
            expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                @Override
                public void onAdClick() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                    notifyAdClick(sdkInfo, adIndex, requestId, null);
                }

                @Override
                public void onAdExposed() {
                    if (interactionListener != null) {
                        interactionListener.onADExposed();
                    }
                    notifyAdShow(sdkInfo, adIndex, requestId);
                }

                // A render failure is reported to both listeners as an exposure failure carrying
                // the same message.
                @Override
                public void onAdRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onADExposureFailed(code);
                    }
                    notifyAdFail(sdkInfo, adIndex, requestId, "onADExposureFailed");
                }

                @Override
                public void onAdUnionClick() {
                    if (interactionListener != null) {
                        interactionListener.onAdUnionClick();
                    }
                }

                @Override
                public void onAdRenderSuccess(View view, float v, float v1) {

                }
            });
            // Rendering starts only after the listener is set, so its render and exposure events
            // are not missed.
            expressResponse.render();
        }
    }

    @Override
    public void setDownloadCallBack(DownloadCallBack downloadCallBack) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public String getActionType() {
        // The download label is used only for native ads that install an app; express, reward and
        // interstitial ads always get the view label.
        if (nativeResponse != null && nativeResponse.isNeedDownloadApp()) {
            return "点击下载";
        } else {
            return "点击查看";
        }
    }

    @Override
    public String getAdPlaceId() {
        return placeId;
    }

    @Override
    public String getBrandName() {
        if (nativeResponse != null) {
            // A null brand from Baidu is replaced by a fixed Baidu brand string; non-native ads
            // return null.
            return StringUtil.notNull(nativeResponse.getBrandName(), "百度");
        } else {
            return null;
        }
    }

    @Override
    public String getButtonText() {
        if (nativeResponse != null) {
            return nativeResponse.getActButtonString();
        }
        // Unlike the other text getters, this returns an empty string rather than null when there
        // is no native response.
        return "";
    }

    @Override
    public String getDescription() {
        if (nativeResponse != null) {
            return nativeResponse.getDesc();
        } else {
            return null;
        }
    }

    @Override
    public String getIconUrl() {
        if (nativeResponse != null) {
            return nativeResponse.getIconUrl();
        } else {
            return null;
        }
    }

    @Override
    public String getImgUrl1() {
        // Uses the main image, falling back to the first multi-picture URL. For an empty main
        // image and pictures [a, b, c] it returns a, while getImgUrl2 and getImgUrl3 return b and
        // c. With a main image present, a is returned by none of the three.
        if (nativeResponse != null) {
            String imgUrl = nativeResponse.getImageUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                if (!ListUtils.isEmpty(nativeResponse.getMultiPicUrls())) {
                    imgUrl = nativeResponse.getMultiPicUrls().get(0);
                }
            }
            return imgUrl;
        } else {
            return null;
        }
    }

    @Override
    public String getImgUrl2() {
        if (nativeResponse != null && nativeResponse.getMultiPicUrls() != null) {
            List<String> would = nativeResponse.getMultiPicUrls();
            if (would.size() > 1) {
                return would.get(1);
            }
        }
        return null;
    }

    @Override
    public String getImgUrl3() {
        if (nativeResponse != null && nativeResponse.getMultiPicUrls() != null) {
            List<String> would = nativeResponse.getMultiPicUrls();
            if (would.size() > 2) {
                return would.get(2);
            }
        }
        return null;
    }

    @Override
    public int getModel() {
        if (nativeResponse != null) {
            // Maps Baidu material types to 1 for video and 2 for normal; any other type, or a
            // non-native ad, gives -1.
            if (nativeResponse.getAdMaterialType().equals(NativeResponse.MaterialType.VIDEO.getValue())) {
                return 1;
            } else if (nativeResponse.getAdMaterialType().equals(NativeResponse.MaterialType.NORMAL.getValue())) {
                return 2;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public int getSource() {
        // Fixed source code 1, paired with the source name "BAIDU".
        return 1;
    }

    @Override
    public String getSourceName() {
        return "BAIDU";
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    @Override
    public String getTitle() {
        if (nativeResponse != null) {
            return nativeResponse.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public View getView() {
        // Only express ads have a view; after release clears context this returns null even if a
        // response was held.
        if (expressResponse != null && context != null) {
            return expressResponse.getExpressAdView();


        }
        return null;
    }

    /**
     * Each notify method passes the given sdkInfo, index and request id to every non-null callback
     * in list order.
     */
    public void notifyAdClick(SdkInfo sdkInfo, int adIndex, long requestId, View clickView) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onAdClick(sdkInfo, adIndex, requestId, clickView);
            }
        }
    }

    public void notifyAdDismissed(SdkInfo sdkInfo, int adIndex, long requestId) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adDismissed(sdkInfo, adIndex, requestId);
            }
        }
    }

    public void notifyAdFail(SdkInfo sdkInfo, int adIndex, long requestId, String msg) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adFail(sdkInfo, adIndex, requestId, msg);
            }
        }
    }

    public void notifyAdShow(SdkInfo sdkInfo, int adIndex, long requestId) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.adShow(sdkInfo, adIndex, requestId);
            }
        }
    }

    @Override
    public void release() {
        // Drops all SDK objects and the context, but keeps the callbacks and metadata, so getters
        // fall back to null or -1 and show() returns false afterwards.
        if (nativeResponse != null) {
            nativeResponse = null;
        }
        if (expressResponse != null) {
            expressResponse = null;
        }
        if (interactionListener != null) {
            interactionListener = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        context = null;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    @Override
    public boolean isNativeExpress() {
        // True only for express ads built with expressFlag set; a native ad built with the flag
        // still reports false.
        return expressFlag && expressResponse != null;
    }

    public void notifyRewardVerify(SdkInfo sdkInfo, int adIndex, long requestId) {
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onRewardVerify(sdkInfo, adIndex, requestId);
            }
        }
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override
    public void onAdClicked(ViewGroup view, View... views) {
        // Binds interaction for the given container by delegating to exposure, so clicks are only
        // tracked once this or exposure has run.
        exposure(view);
    }

    @Override
    public boolean show(Activity activity) {
        // A reward video takes precedence over an interstitial. An ad whose isReady is false is
        // not shown, and false is returned when neither can show.
        if (sdkInfo != null) {
            sdkInfo.setShowStartTime(System.currentTimeMillis());
        }
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show();
            return true;
        } else if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setRequestSuccessTime(long requestSuccessTime) {
        this.requestSuccessTime = requestSuccessTime;
    }

    @Override
    public long getRequestSuccessTime() {
        return requestSuccessTime;
    }
}
