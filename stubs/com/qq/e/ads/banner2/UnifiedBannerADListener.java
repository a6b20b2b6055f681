// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);
    void onADReceive();
    void onADExposure();
    void onADClosed();
    void onADLeftApplication();
    void onADClicked();
}
