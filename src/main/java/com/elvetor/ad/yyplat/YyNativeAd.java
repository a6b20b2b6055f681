/*
 * Wraps one NativeAdResponse as a YyAd. Text and image getters read from the response, while
 * brand, source, model and version are fixed. onAdClicked installs touch handlers that share down
 * and up coordinates and times, and on each up they build a ClickInfo for the response's
 * handleClick and then call the IAdClick. exposure calls onExposed and then the IAdClick's
 * onAdShow. release drops the response and listener, after which getters return null and clicks
 * and exposure do nothing.
 */
package com.elvetor.ad.yyplat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.yyplat.ad.NativeAdResponse;
import com.elvetor.yyplat.bean.ClickInfo;
import com.elvetor.yyplat.util.LogUtil;

public class YyNativeAd implements YyAd {

    /**
     * Stays 0 unless the caller uses setAdType.
     */
    private int adType;
    private String placeId;
    private NativeAdResponse nativeAd;
    /**
     * Set to false in the constructor and never changed, so isNativeExpress always returns false.
     */
    private boolean nativeExpress;
    private DownloadCallBack downloadCallBack = null;
    private IAdClick clickListener;
    /**
     * Plain storage for the caller; neither value is taken from the response.
     */
    private long requestSuccessTime;
    private long requestId;

    /**
     * Package-private, so instances are only created in this package, such as by YyAdLoader.
     */
    YyNativeAd(NativeAdResponse nativeAd, String placeId, IAdClick clickListener) {
        this.nativeAd = nativeAd;
        this.clickListener = clickListener;
        this.nativeExpress = false;
        setAdPlaceId(placeId);
    }

    public void setAdPlaceId(String adPlaceId) {
        this.placeId = adPlaceId;
    }

    /**
     * Shared by both touch handlers, so a down on one view and an up on another are combined into
     * one click.
     */
    public int downX, downY, upX, upY;
    public long downTime, upTime;

    @Override
    public void onAdClicked(ViewGroup clickView, View... views) {
        if (clickView != null) {
            clickView.setOnTouchListener((v, event) -> handleTouchOnGroup(clickView, v, event));
        }
        for (View btnView : views) {
            btnView.setOnTouchListener((v, event) -> handleTouchOnView(clickView, v, event));
        }
    }

    private boolean handleTouchOnGroup(ViewGroup clickView, View v, MotionEvent event) {

        // getAction is not masked, so secondary pointer events fall through to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Raw screen coordinates, truncated to int.
                downTime = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                LogUtil.log("ACTION_DOWN =1= downX = " + downX + ", downY = " + downY);
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();

                LogUtil.log("ACTION_UP =1= upX = " + upX + ", upY = " + upY);
                // Uses the stored down values; if no down was seen since creation they are still
                // 0.
                reportClick(clickView, downX, downY, upX, upY, downTime, upTime);
                break;
            default:
                break;
        }

        // Consuming every event keeps ACTION_UP coming to this handler and stops the view's own
        // click handling.
        return true;
    }

    private boolean handleTouchOnView(ViewGroup clickView, View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                LogUtil.log("ACTION_DOWN =2= downX = " + downX + ", downY = " + downY);
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();

                LogUtil.log("ACTION_UP =2= upX = " + upX + ", upY = " + upY);
                // Reports against clickView rather than v, so a tap on an inner view counts as a
                // click on the container, which may be null.
                reportClick(clickView, downX, downY, upX, upY, downTime, upTime);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The response's handleClick runs first, then the listener; after release both are skipped.
     */
    private void reportClick(View secondView, int downX, int downY, int upX, int upY, long downTime, long upTime) {
        if (nativeAd != null) {
            ClickInfo clickInfo = new ClickInfo();
            clickInfo.setDownX(downX);
            clickInfo.setDownY(downY);
            clickInfo.setUpX(upX);
            clickInfo.setUpY(upY);
            clickInfo.setDownTime(downTime);
            clickInfo.setUpTime(upTime);
            nativeAd.handleClick(secondView, clickInfo);
        }


        if (clickListener != null) {
            clickListener.onAdClick(secondView);
        }
    }

    @Override
    public void exposure(View adView) {
        // Both must be non-null, and onAdShow fires only after onExposed; each call exposes again.
        if (nativeAd != null && adView != null) {

            nativeAd.onExposed(adView);

            if (clickListener != null) {
                clickListener.onAdShow();
            }
        }
    }

    @Override
    public String getAdPlaceId() {
        return placeId;
    }

    @Override
    public String getSdkVersion() {
        // Fixed string, independent of the loader's getSdkVersion.
        return "1.1";
    }


    @Override
    public String getBrandName() {
        return "网盟";
    }


    @Override
    public String getSourceName() {
        return "YY_PLAT";
    }

    @Override
    public int getModel() {
        return 2;
    }

    @Override
    public int getSource() {
        return 6;
    }

    @Override
    public String getTitle() {
        if (nativeAd != null) {
            return nativeAd.getTitle();
        }
        return null;
    }

    @Override
    public String getDescription() {
        if (nativeAd != null) {
            return nativeAd.getSubTitle();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (nativeAd != null) {
            return nativeAd.getIconUrl();
        }
        return null;
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getImgUrl1() {
        // With two images, getImgUrl1 and getImgUrl2 return URLs and getImgUrl3 returns null.
        if (nativeAd != null && nativeAd.getImgList() != null && nativeAd.getImgList().size() > 0) {
            return nativeAd.getImgList().get(0).getUrl();
        }
        return null;
    }

    @Override
    public String getImgUrl2() {
        if (nativeAd != null && nativeAd.getImgList() != null && nativeAd.getImgList().size() > 1) {
            return nativeAd.getImgList().get(1).getUrl();
        }
        return null;
    }

    @Override
    public String getImgUrl3() {
        if (nativeAd != null && nativeAd.getImgList() != null && nativeAd.getImgList().size() > 2) {
            return nativeAd.getImgList().get(2).getUrl();
        }
        return null;
    }

    @Override
    public String getActionType() {
        // Empty strings rather than null, unlike the logo getters.
        return "";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean show(Activity activity) {
        return false;
    }

    @Override
    public boolean isNativeExpress() {
        return nativeExpress;
    }

    @Override
    public boolean isValid() {
        // Always true, even after release.
        return true;
    }

    @Override
    public void release() {
        // Clearing the response makes the getters return null and turns off click reporting and
        // exposure.
        if (nativeAd != null) {
            nativeAd = null;
        }
        if (downloadCallBack != null) {
            downloadCallBack = null;
        }
        if (clickListener != null) {
            clickListener = null;
        }

    }

    @Override
    public void bindMediaView(YyMediaView bannerView) {

    }

    @Override
    public void bindDislike(Activity activity, DislikeInteractionCallback callback) {

    }

    @Override
    public SdkInfo getSdkInfo() {
        return null;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public long getRequestSuccessTime() {
        return requestSuccessTime;
    }

    @Override
    public void setRequestSuccessTime(long requestSuccessTime) {
        this.requestSuccessTime = requestSuccessTime;
    }

    @Override
    public void setDownloadCallBack(DownloadCallBack downloadCallBack) {
        // Stored before the response check, so the value is kept even after release.
        this.downloadCallBack = downloadCallBack;
        if (nativeAd != null) {
            // Gives the response an anonymous callback that overrides nothing.
            nativeAd.setDownloadCallback(new NativeAdResponse.DownloadCallback() {
            });
        }
    }

    @Override
    public void addCallback(Callback callback) {

    }
}
