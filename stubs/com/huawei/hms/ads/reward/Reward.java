// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.reward;

public class Reward {
    public String getName() { return ""; }

    public int getAmount() { return 1; }
}
