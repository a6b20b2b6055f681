// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();
    void onADExposure();
    void onADClicked();
    void onADTick(long millisUntilFinished);
    void onADPresent();
    void onADLoaded(long expireTimestamp);
    void onNoAD(AdError error);
}
