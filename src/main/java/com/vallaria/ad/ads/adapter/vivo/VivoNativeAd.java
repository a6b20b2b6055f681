/*
 * Wraps a vivo native express view that has already loaded, for the mediation framework's native
 * slot. The constructor keeps the view and forwards its video start, pause, completion and error
 * events to the framework. The framework gets the view for display from getExpressView.
 * callDislikeShow detaches the view from its parent, and onDestroy destroys the view and drops the
 * reference.
 */
package com.vallaria.ad.ads.adapter.vivo;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class VivoNativeAd extends MediationCustomNativeAd {

    /**
     * Null when the constructor received null or after onDestroy. getExpressView then returns
     * null.
     */
    VivoNativeExpressView vivoNativeExpressView;

    public VivoNativeAd(VivoNativeExpressView expressView) {
        // A null view skips the listener setup and leaves the field null.
        if (expressView != null) {
            this.vivoNativeExpressView = expressView;

            //设置视频播放监控回调
            expressView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    callVideoStart();
                }

                @Override
                public void onVideoPlay() {
                }

                @Override
                public void onVideoPause() {
                    callVideoPause();
                }


                @Override
                public void onVideoCompletion() {
                    XLog.d(VivoAdapterConfig.TAG, "Native onVideoCompletion");
                    callVideoCompleted();
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    XLog.d(VivoAdapterConfig.TAG, "Native onVideoError");
                    // A null error is reported with code 0 and the message 未知.
                    if (vivoAdError != null) {
                        callVideoError(vivoAdError.getCode(), vivoAdError.getMsg());
                    } else {
                        callVideoError(0, "未知");
                    }
                }

                @Override
                public void onVideoCached() {
                }
            });
        }
    }

    @Override
    public void callDislikeShow() {
        //删除vivo广告view
        try {
            // Removes the view only when its parent is a ViewGroup, so a view with no parent is
            // left as it is. Exceptions are caught so that this callback never throws.
            if (vivoNativeExpressView != null && vivoNativeExpressView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) vivoNativeExpressView.getParent();
                parent.removeView(vivoNativeExpressView);
            }
        } catch (Exception e) {
            XLog.d(VivoAdapterConfig.TAG, "bindDislike onShow Exception = " + e);
        }
    }

    @Override
    public View getExpressView() {
        return vivoNativeExpressView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vivoNativeExpressView != null) {
            // destroy runs before the reference is cleared. A second onDestroy does nothing
            // because the field is null by then.
            vivoNativeExpressView.destroy();
            vivoNativeExpressView = null;
        }
    }
}
