// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads;

public class VideoConfiguration {
    public static class Builder {
        public Builder setStartMuted(boolean muted) { return this; }

        public VideoConfiguration build() { return new VideoConfiguration(); }
    }
}
