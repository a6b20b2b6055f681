/*
 * Wraps one optional IAdSplashListener fixed at construction: each void method forwards to it only
 * when it is non-null, and adReadyShow defaults to true. A subclass can override single events and
 * leave the rest to the wrapped listener.
 */
package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

/** A splash listener that hands each event on to the wrapped one; without one it ignores them and shows when ready. */
public class SplashAdapter implements IAdSplashListener {
    /**
     * May be null; then every event is dropped.
     */
    private final IAdSplashListener listener;

    /**
     * With no listener, all events are ignored and adReadyShow answers true.
     */
    public SplashAdapter() {
        this(null);
    }

    public SplashAdapter(IAdSplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void adFail(int requestCode, SdkInfo sdkInfo, String msg) {
        if (listener != null) {
            listener.adFail(requestCode, sdkInfo, msg);
        }
    }

    @Override
    public void adClick(int requestCode, SdkInfo sdkInfo) {
        if (listener != null) {
            listener.adClick(requestCode, sdkInfo);
        }
    }

    @Override
    public void adShow(int requestCode, SdkInfo sdkInfo) {
        if (listener != null) {
            listener.adShow(requestCode, sdkInfo);
        }
    }

    @Override
    public void adReady(int requestCode, SdkInfo sdkInfo) {
        if (listener != null) {
            listener.adReady(requestCode, sdkInfo);
        }
    }

    @Override
    public boolean adReadyShow(int requestCode, SdkInfo sdkInfo) {
        // Short-circuits: with no listener it gives true without asking anyone, otherwise the
        // wrapped answer, which may be false.
        return listener == null || listener.adReadyShow(requestCode, sdkInfo);
    }

    @Override
    public void adTick(int requestCode, SdkInfo sdkInfo, View skipView, long secondsLeft) {
        if (listener != null) {
            listener.adTick(requestCode, sdkInfo, skipView, secondsLeft);
        }
    }

    @Override
    public void adDismissed(int requestCode, boolean skipped, SdkInfo sdkInfo) {
        if (listener != null) {
            listener.adDismissed(requestCode, skipped, sdkInfo);
        }
    }

    @Override
    public void startRequestAd(int requestCode, SdkInfo sdkInfo, int attempt) {
        if (listener != null) {
            listener.startRequestAd(requestCode, sdkInfo, attempt);
        }
    }
}
