/*
 * Keeps the state each network wrapper shares and fans its events out: subclasses call the fire
 * methods, and each calls the matching method on every added callback, in the order they were
 * added.
 */
package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

import java.util.ArrayList;
import java.util.List;

/** What the networks' ad wrappers share: the request's SdkInfo, and the app's callbacks they report to. */
public abstract class BaseYyAd implements YyAd {
    /**
     * Never cleared or deduplicated, so a callback added twice hears each event twice, also after
     * release.
     */
    protected final List<Callback> callbacks = new ArrayList<>();
    protected SdkInfo sdkInfo;
    protected String adPlaceId;
    protected long requestId;
    /**
     * Starts false, so isValid is true until release; release only flips this flag.
     */
    protected boolean released;

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override
    public String getAdPlaceId() {
        return adPlaceId;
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
    public boolean isValid() {
        return !released;
    }

    @Override
    public void release() {
        released = true;
    }

    /**
     * The fire methods loop over a copy, so a callback that adds another during delivery causes no
     * ConcurrentModificationException; the new one hears only later events.
     */
    protected void fireShow(SdkInfo info, int adType, long requestId) {
        for (Callback c : new ArrayList<>(callbacks)) {
            c.adShow(info, adType, requestId);
        }
    }

    protected void fireClick(SdkInfo info, int adType, long requestId, View view) {
        for (Callback c : new ArrayList<>(callbacks)) {
            c.onAdClick(info, adType, requestId, view);
        }
    }

    protected void fireDismiss(SdkInfo info, int adType, long requestId) {
        for (Callback c : new ArrayList<>(callbacks)) {
            c.adDismissed(info, adType, requestId);
        }
    }

    protected void fireFail(SdkInfo info, int adType, long requestId, String msg) {
        for (Callback c : new ArrayList<>(callbacks)) {
            c.adFail(info, adType, requestId, msg);
        }
    }

    protected void fireReward(SdkInfo info, int adType, long requestId) {
        for (Callback c : new ArrayList<>(callbacks)) {
            c.onRewardVerify(info, adType, requestId);
        }
    }
}
