// Stand-in for the WindMill (ToBid) ad SDK (not served by any registry): init only, called members only.
package com.windmill.sdk;

public class WMAdConfig {
    public static class Builder {
        public Builder customController(WMCustomController controller) { return this; }

        public WMAdConfig build() { return new WMAdConfig(); }
    }
}
