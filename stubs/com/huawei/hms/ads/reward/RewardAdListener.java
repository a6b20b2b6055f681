// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.reward;

public interface RewardAdListener {
    void onRewarded(Reward reward);
    void onRewardAdClosed();
    void onRewardAdFailedToLoad(int errorCode);
    void onRewardAdLeftApp();
    void onRewardAdLoaded();
    void onRewardAdOpened();
    void onRewardAdCompleted();
    void onRewardAdStarted();
}
