// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    public static class Builder {
        public Builder setChoicesPosition(int position) { return this; }

        public Builder setVideoConfiguration(VideoConfiguration configuration) { return this; }

        public Builder setRequestMultiImages(boolean multi) { return this; }

        public NativeAdConfiguration build() { return new NativeAdConfiguration(); }
    }
}
