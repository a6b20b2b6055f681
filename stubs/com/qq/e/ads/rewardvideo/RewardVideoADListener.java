// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;
import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();
    void onVideoCached();
    void onVideoComplete();
    void onError(AdError error);
    void onADExpose();
    void onReward(Map<String, Object> map);
    void onADClick();
    void onADShow();
    void onADClose();
}
