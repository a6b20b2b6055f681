/*
 * Every method of YyAd has a default, so a wrapper overrides only what its ad has: strings default
 * to empty, flags to false, numbers to 0, actions to nothing and most objects to null. Some
 * defaults forward to another getter (getAdView to getView, getImageUrl to getImgUrl1,
 * getCallToAction to getButtonText, getBrand to getBrandName, getAdSource to getSourceName), so
 * overriding the base getter changes its alias too. Callback carries a shown ad's events; BaseYyAd
 * stores them and KsAdItem fires them.
 */
package com.elvetor.ad.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;

import java.util.Collections;
import java.util.List;

/**
 * One loaded ad of any network, as the app holds it. Each network's wrapper answers what its ad has;
 * the defaults stand for an ad that has none of it.
 */
public interface YyAd {

    /**
     * The default drops the callback, so a wrapper that does not override it never reports events;
     * BaseYyAd keeps a list.
     */
    default void addCallback(Callback callback) {
    }

    default void bindDislike(Activity activity, DislikeInteractionCallback callback) {
    }

    default void bindMediaView(YyMediaView mediaView) {
    }

    default void exposure(View view) {
    }

    default void setDownloadCallBack(DownloadCallBack callBack) {
    }

    /**
     * False by default, so a wrapper without an override counts as unusable; BaseYyAd answers true
     * until release.
     */
    default boolean isValid() {
        return false;
    }

    default void setAdType(int adType) {
    }

    default int getAdType() {
        return 0;
    }

    default String getActionType() {
        return "";
    }

    default String getAdPlaceId() {
        return "";
    }

    default String getBrandName() {
        return "";
    }

    default String getButtonText() {
        return "";
    }

    default String getDescription() {
        return "";
    }

    default String getIconUrl() {
        return "";
    }

    default String getImgUrl1() {
        return "";
    }

    default String getImgUrl2() {
        return "";
    }

    default String getImgUrl3() {
        return "";
    }

    default int getModel() {
        return 0;
    }

    default String getLogoUrl() {
        return "";
    }

    default Bitmap getLogo() {
        return null;
    }

    default String getSdkVersion() {
        return "";
    }

    /**
     * 0 by default; KsAdItem answers 10.
     */
    default int getSource() {
        return 0;
    }

    default String getSourceName() {
        return "";
    }

    default long getRequestId() {
        return 0;
    }

    /**
     * The default drops the id, so getRequestId stays 0; BaseYyAd stores it.
     */
    default void setRequestId(long requestId) {
    }

    default SdkInfo getSdkInfo() {
        return null;
    }

    default String getTitle() {
        return "";
    }

    default View getView() {
        return null;
    }

    default void release() {
    }

    default boolean isNativeExpress() {
        return false;
    }

    /**
     * KsAdItem uses this to register the container and views with its native ad; the default does
     * nothing.
     */
    default void onAdClicked(ViewGroup container, View... clickViews) {
    }

    /**
     * True only when a wrapper started showing; KsAdItem does so for its full-screen and reward
     * videos.
     */
    default boolean show(Activity activity) {
        return false;
    }

    default void setRequestSuccessTime(long time) {
    }

    /**
     * 0 by default, since the default setter drops the time.
     */
    default long getRequestSuccessTime() {
        return 0;
    }

    default void showReward(Activity activity) {
    }

    default void showFullScreenVideoAd(Activity activity) {
    }

    default void showSplash(Activity activity) {
    }

    default void showBannerAd(Activity activity) {
    }

    default void showAd(Activity activity, DislikeInteractionCallback callback) {
    }

    default void showAd(Activity activity, YyMediaView mediaView) {
    }

    default void render(Activity activity, IAdView adView, ViewGroup parent, SdkInfo sdkInfo, int requestCode, long requestId) {
    }

    default YyMediaView getMediaView(Context context) {
        return null;
    }

    default Object getMediaExtraInfo() {
        return null;
    }

    default View getAdView() {
        return getView();
    }

    default String getImageUrl() {
        return getImgUrl1();
    }

    default String getCallToAction() {
        return getButtonText();
    }

    default String getBrand() {
        return getBrandName();
    }

    default double getStarRating() {
        return 0;
    }

    default Bitmap getImage() {
        return null;
    }

    default Bitmap getIcon() {
        return null;
    }

    /**
     * An immutable empty list: adding to it throws UnsupportedOperationException.
     */
    default List<String> getImageList() {
        return Collections.emptyList();
    }

    default boolean isVideoAd() {
        return false;
    }

    default String getAdSource() {
        return getSourceName();
    }

    default int getDefaultWidth() {
        return 0;
    }

    default int getDefaultHeight() {
        return 0;
    }

    default void setDislikeCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    /** What happens to a shown ad. */
    interface Callback {
        /**
         * Called with arguments the caller chooses: BaseYyAd's fire methods pass their own
         * parameters, not its stored fields.
         */
        void onAdClick(SdkInfo sdkInfo, int adType, long requestId, View view);

        void adDismissed(SdkInfo sdkInfo, int adType, long requestId);

        void adFail(SdkInfo sdkInfo, int adType, long requestId, String msg);

        void adShow(SdkInfo sdkInfo, int adType, long requestId);

        void onRewardVerify(SdkInfo sdkInfo, int adType, long requestId);
    }

    /** Download progress of an app ad. */
    interface DownloadCallBack {
    }
}
