/*
 * Wraps one loaded vivo ad (an express view, an interstitial or a reward video) behind the YyAd
 * interface. Each constructor fills one ad field, so at most one of them is set. show() runs an
 * interstitial or a reward ad on the UI thread, while an express ad is reached through getView().
 * For interstitials built with mode 4, show() first writes the activity by reflection into objects
 * held inside the SDK's ad, then calls showAd(). The notify methods pass SDK events on to the
 * callbacks registered through addCallback(), and most other YyAd getters return fixed null, zero
 * or empty values.
 */
package com.elvetor.ad.vivo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.j;
import com.vivo.mobilead.unified.interstitial.k;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VivoAd implements YyAd {
    /**
     * Kept in the order they were added. add() accepts nulls and duplicates: the notify methods
     * skip null entries and call a duplicate once for each entry.
     */
    private List<YyAd.Callback> callbacks = new ArrayList();
    /**
     * Set only by the interstitial constructor, and show() checks it for the value 4 to choose the
     * reflection path. It stays 0 for express and reward ads.
     */
    private int adMode = 0;
    private VivoNativeExpressView expressView = null;
    private com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd interstitialAd = null;
    private UnifiedVivoRewardVideoAd rewardAd = null;
    private SdkInfo sdkInfo = null;

    public VivoAd(VivoNativeExpressView expressAd) {
        // A null view leaves every ad field null, so isValid() reports false for this instance.
        if (expressAd != null) {
            this.expressView = expressAd;
        }
    }

    /**
     * adType is kept as adMode, which decides how show() presents this interstitial. adPlaceId is
     * not stored here or in the reward constructor, and getAdPlaceId() returns null.
     */
    public VivoAd(UnifiedVivoInterstitialAd sdkHolder, String adPlaceId, int adType) {
        this.interstitialAd = sdkHolder;
        this.adMode = adType;
    }

    public VivoAd(UnifiedVivoRewardVideoAd sdkHolder, String adPlaceId) {
        this.rewardAd = sdkHolder;
    }

    // Walks up the hierarchy of clazz until superClass is reached.
    private Class<?> findSuperclass(Class<?> clazz, Class<?> superClass) {
        // getDeclaredField only sees fields declared on that exact class, so callers first walk up
        // to the declaring class. Example: for clazz C extends B extends A with superClass A, C is
        // not A and its superclass B is not A, so it recurses with B; B's superclass A matches and
        // is returned. Callers reach here only after an instanceof check against superClass.
        if (clazz == superClass) {
            return clazz;
        }
        Class<?> superclass = clazz.getSuperclass();
        XLog.e("VYyAd", "getClassJ  cls = " + clazz + ", superclass = " + superclass);
        // Returns the direct superclass as soon as it matches; otherwise it recurses one level
        // further up.
        return superclass != superClass ? findSuperclass(superclass, superClass) : superclass;
    }

    // Injects the activity into the SDK's internal interstitial wrappers by reflection, then shows the ad.
    private void updateActivityAndShow(final Activity activity, com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd vivoInterstitialAd) {
        XLog.e("VYyAd", "updateActivityAndShow activity : " + activity);
        try {
            // Reads the private institialAdWrap field of the public ad object. The activity is
            // then applied to that value itself and also to its field O when the value is a j or a
            // k.
            Field mInstitialAdWrapField1 = vivoInterstitialAd.getClass().getDeclaredField("institialAdWrap");
            mInstitialAdWrapField1.setAccessible(true);
            Object mInstitialAdWrapObj = mInstitialAdWrapField1.get(vivoInterstitialAd);
            XLog.e("VYyAd", "updateActivityAndShow value : " + mInstitialAdWrapObj);
            // Applied to the wrapper object itself first; updateActivity only logs when the object
            // is not an a_2.
            updateActivity(activity, mInstitialAdWrapObj);
            if (mInstitialAdWrapObj instanceof j) {
                // Field O is looked up on j itself rather than on the runtime class, because
                // getDeclaredField would not find it on a subclass.
                Field field0 = findSuperclass(mInstitialAdWrapObj.getClass(), j.class).getDeclaredField("O");
                XLog.e("VYyAd", "updateActivityAndShow j  fieldO : " + field0);
                field0.setAccessible(true);
                Object valueO = field0.get(mInstitialAdWrapObj);
                XLog.e("VYyAd", "updateActivityAndShow j valueO : " + valueO);
                updateActivity(activity, valueO);
            } else if (mInstitialAdWrapObj instanceof k) {
                // Same steps as the j branch, with field O looked up on k.
                Field field1 = findSuperclass(mInstitialAdWrapObj.getClass(), k.class).getDeclaredField("O");
                XLog.e("VYyAd", "updateActivityAndShow  k fieldO : " + field1);
                field1.setAccessible(true);
                Object valueO2 = field1.get(mInstitialAdWrapObj);
                XLog.e("VYyAd", "updateActivityAndShow k valueO : " + valueO2);
                updateActivity(activity, valueO2);
            }
        } catch (Throwable th) {
            XLog.e("VYyAd", "updateActivityAndShow Throwable : " + th);
        }
        // Reads the wrapper again only to log it after injection; a failure here is logged and
        // does not block the show.
        try {
            Field field = vivoInterstitialAd.getClass().getDeclaredField("institialAdWrap");
            field.setAccessible(true);
            Object value = field.get(vivoInterstitialAd);
            XLog.e("VYyAd", "updateActivityAndShow value 2: " + value);
        } catch (Throwable th2) {
            XLog.e("VYyAd", "updateActivityAndShow Throwable : " + th2);
        }
        try {
            // showAd() receives no activity, so in this path the activity reaches the SDK only
            // through the fields set above. A failure is logged, not rethrown.
            vivoInterstitialAd.showAd();
            XLog.e("VYyAd", "updateActivityAndShow showAd " + vivoInterstitialAd);
        } catch (Throwable th3) {
            XLog.e("VYyAd", "updateActivityAndShow showAd Throwable : " + th3);
        }
    }

    // Sets the SDK's internal activity field "y" on the given wrapper object.
    private void updateActivity(Activity activity, Object valueO) {
        try {
            // Only an a_2 instance is changed; anything else, including null, is logged and left
            // alone.
            if (valueO instanceof com.vivo.mobilead.unified.interstitial.a_2) {
                Class<?> classA = findSuperclass(valueO.getClass(), com.vivo.mobilead.unified.interstitial.a_2.class);
                XLog.e("VYyAd", "updateActivity clazzA : " + classA);
                Field field3 = classA.getDeclaredField("y");
                field3.setAccessible(true);
                // Writes the activity into field y as declared on a_2, then reads it back for the
                // log. A type mismatch throws and lands in the catch.
                field3.set(valueO, activity);
                XLog.e("VYyAd", "updateActivity  filedY get= " + field3.get(valueO));
                return;
            }
            XLog.e("VYyAd", "updateActivity not instanceof  a");
        } catch (Throwable th) {
            XLog.e("VYyAd", "updateActivity  Throwable " + th);
        }
    }

    @Override // com.elvetor.ad.main.YyAd
    public boolean isValid() {
        // True while any wrapped ad is set; release() clears every ad field, so no ad stays valid
        // afterwards.
        return (this.expressView == null && this.interstitialAd == null && this.rewardAd == null) ? false : true;
    }

    @Override // com.elvetor.ad.main.YyAd
    public SdkInfo getSdkInfo() {
        // Null until setSdkInfo() is called, and set back to null by release().
        return this.sdkInfo;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getSourceName() {
        return "VIVO";
    }

    @Override // com.elvetor.ad.main.YyAd
    public boolean isNativeExpress() {
        // True for every instance, including interstitial and reward wraps.
        return true;
    }

    @Override // com.elvetor.ad.main.YyAd
    public void addCallback(YyAd.Callback callback) {
        // No null or duplicate check; see the callbacks field.
        this.callbacks.add(callback);
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getAdPlaceId() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getIconUrl() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getLogoUrl() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getImgUrl1() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getImgUrl2() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getImgUrl3() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getTitle() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getDescription() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public Bitmap getLogo() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public int getModel() {
        return 0;
    }

    @Override // com.elvetor.ad.main.YyAd
    public int getSource() {
        // Fixed value 15 for this network, whereas XiaomiAd returns 19.
        return 15;
    }

    @Override // com.elvetor.ad.main.YyAd
    public int getAdType() {
        return 0;
    }

    /**
     * Ignored, so getAdType() keeps returning 0.
     */
    @Override // com.elvetor.ad.main.YyAd
    public void setAdType(int type) {
    }

    @Override // com.elvetor.ad.main.YyAd
    public long getRequestId() {
        return 0L;
    }

    /**
     * Ignored, so getRequestId() keeps returning 0.
     */
    @Override // com.elvetor.ad.main.YyAd
    public void setRequestId(long RequestId) {
    }

    @Override // com.elvetor.ad.main.YyAd
    public long getRequestSuccessTime() {
        return 0L;
    }

    /**
     * Ignored, so getRequestSuccessTime() keeps returning 0.
     */
    @Override // com.elvetor.ad.main.YyAd
    public void setRequestSuccessTime(long requestSuccessTime) {
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getSdkVersion() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public void exposure(View view) {
    }

    /**
     * The express view is destroyed and dropped; the interstitial and reward ads are only
     * dropped, with no SDK-side cleanup.
     */
    @Override // com.elvetor.ad.main.YyAd
    public void release() {
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
        if (this.expressView != null) {
            this.expressView.destroy();
            this.expressView = null;
        }
        if (this.rewardAd != null) {
            this.rewardAd = null;
        }
        this.sdkInfo = null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public boolean show(final Activity activity) {
        // Express-only instances return false here, since they are shown through getView().
        if (this.rewardAd != null || this.interstitialAd != null) {
            // The ad fields are read again inside the runnable. If release() runs before the
            // runnable executes, nothing is shown, even though true was already returned.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (VivoAd.this.rewardAd != null) {
                        VivoAd.this.rewardAd.showAd(activity);
                    }
                    if (VivoAd.this.interstitialAd != null) {
                        // Mode 4 injects the activity by reflection before showing
                        if (VivoAd.this.adMode == 4) {
                            VivoAd.this.updateActivityAndShow(activity, VivoAd.this.interstitialAd);
                        } else {
                            VivoAd.this.interstitialAd.showVideoAd(activity);
                        }
                    }
                }
            });
            // True means the show was handed to the UI thread, not that the ad has appeared.
            return true;
        }
        return false;
    }

    @Override // com.elvetor.ad.main.YyAd
    public View getView() {
        // Null for interstitial and reward wraps, and after release().
        return this.expressView;
    }

    @Override // com.elvetor.ad.main.YyAd
    public void bindMediaView(YyMediaView mediaView) {
    }

    @Override // com.elvetor.ad.main.YyAd
    public void onAdClicked(ViewGroup container, View... clickView) {
    }

    public void notifyAdClick(SdkInfo sdkInfo, int configId, long requestId, View clickView) {
        // Each notify method passes its arguments unchanged to every non-null callback, in the
        // order they were added.
        for (YyAd.Callback ca : this.callbacks) {
            if (ca != null) {
                ca.onAdClick(sdkInfo, configId, requestId, clickView);
            }
        }
    }

    public void notifyAdFail(SdkInfo sdkInfo, int configId, long requestId, String errMsg) {
        for (YyAd.Callback ca : this.callbacks) {
            if (ca != null) {
                ca.adFail(sdkInfo, configId, requestId, errMsg);
            }
        }
    }

    public void notifyAdShow(SdkInfo sdkInfo, int configId, long requestId) {
        for (YyAd.Callback ca : this.callbacks) {
            if (ca != null) {
                ca.adShow(sdkInfo, configId, requestId);
            }
        }
    }

    public void notifyAdDismissed(SdkInfo sdkInfo, int positionId, long requestId) {
        for (YyAd.Callback ca : this.callbacks) {
            if (ca != null) {
                ca.adDismissed(sdkInfo, positionId, requestId);
            }
        }
    }

    public void notifyRewardVerify(SdkInfo sdkInfo, int configId, long requestId) {
        for (YyAd.Callback ca : this.callbacks) {
            if (ca != null) {
                ca.onRewardVerify(sdkInfo, configId, requestId);
            }
        }
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getBrandName() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getActionType() {
        return null;
    }

    @Override // com.elvetor.ad.main.YyAd
    public String getButtonText() {
        // Returns an empty string, unlike the other text getters, which return null.
        return "";
    }

    @Override // com.elvetor.ad.main.YyAd
    public void setDownloadCallBack(YyAd.DownloadCallBack callBack) {
    }

    @Override // com.elvetor.ad.main.YyAd
    public void bindDislike(Activity context, DislikeInteractionCallback callBack) {
    }
}
