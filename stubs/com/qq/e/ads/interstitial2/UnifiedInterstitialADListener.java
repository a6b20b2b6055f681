// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADClicked();
    void onADClosed();
    void onADLeftApplication();
    void onADExposure();
    void onADReceive();
    void onNoAD(AdError error);
    void onADOpened();
    void onVideoCached();
    void onRenderSuccess();
    void onRenderFail();
}
