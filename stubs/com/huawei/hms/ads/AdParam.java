// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() { return new AdParam(); }
    }
}
