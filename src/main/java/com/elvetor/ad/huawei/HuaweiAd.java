package com.elvetor.ad.huawei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;

import java.util.List;

/**
 * YyAd for the huawei source. Every accessor returns null, false or 0, and render, release and
 * setDislikeCallback do nothing, so callers must treat each value as absent.
 */
public class HuaweiAd implements YyAd {

    @Override
    public void render(Activity activity, IAdView adView, ViewGroup parent, SdkInfo sdkInfo, int requestId, long requestTime) {

    }

    /**
     * HuaweiAdFactory.destroy calls this for the native, express and splash ads it holds.
     */
    @Override
    public void release() {

    }

    @Override
    public YyMediaView getMediaView(Context context) {
        // Returns null, so callers that show media must check for it before use.
        return null;
    }

    @Override
    public Object getMediaExtraInfo() {
        return null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public double getStarRating() {
        return 0;
    }

    @Override
    public Bitmap getImage() {
        return null;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public String getAdSource() {
        return null;
    }

    @Override
    public int getDefaultWidth() {
        return 0;
    }

    @Override
    public int getDefaultHeight() {
        return 0;
    }

    @Override
    public void setDislikeCallback(Activity activity, DislikeInteractionCallback callback) {

    }
}
