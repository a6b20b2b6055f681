/*
 * Each constructor fills one of three fields. show checks them in a fixed order and calls only the
 * first non-null one. The Activity is used by two of the three; if a null ad was passed in,
 * nothing is shown.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/** A loaded reward video of Baidu, GDT or Pangle kept for later, shown when asked. */
public class YyRewardVideoAd {
    private com.baidu.mobads.sdk.api.RewardVideoAd baiduAd;
    private RewardVideoAD gdtAd;
    private TTRewardVideoAd pangleAd;

    public YyRewardVideoAd(com.baidu.mobads.sdk.api.RewardVideoAd ad) {
        baiduAd = ad;
    }

    public YyRewardVideoAd(RewardVideoAD ad) {
        gdtAd = ad;
    }

    public YyRewardVideoAd(Context context, TTRewardVideoAd ad) {
        pangleAd = ad;
    }

    public void show(Activity activity) {
        if (baiduAd != null) {
            baiduAd.show();
        } else if (gdtAd != null) {
            gdtAd.showAD(activity);
        } else if (pangleAd != null) {
            pangleAd.showRewardVideoAd(activity);
        }
    }
}
