// Stand-in for the maker's GroMore mediation and reporting layer (com.vallaria.ad.ads, not served by any registry): called members only.
package com.vallaria.ad.ads.adapter.oppo;

import com.vallaria.ad.ads.ISdkInitListener;
import com.ym.mfjdq.stub.AdStandIn;

/** Starts the OPPO network for the mediation: succeeds with an app id, fails without. */
public class AdapterConfigNew {
    public static void init(String appId, ISdkInitListener listener) {
        AdStandIn.init(appId, listener::onSuccess, listener::onFailed);
    }
}
