// Stand-in for the maker's GroMore mediation and reporting layer (com.vallaria.ad.ads, not served by any registry): called members only.
package com.vallaria.ad.ads.adapter.agd;

import com.vallaria.ad.ads.ISdkInitListener;
import com.ym.mfjdq.stub.AdStandIn;

/** Starts the AGD network for the mediation: succeeds with an app id, fails without. */
public class AdapterConfig {
    public static final String AGD_SDK_VERSION = "stand-in";

    public static void init(String appId, ISdkInitListener listener) {
        AdStandIn.init(appId, listener::onSuccess, listener::onFailed);
    }
}
