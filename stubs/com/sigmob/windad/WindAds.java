// Stand-in for the Sigmob ad SDK (not served by any registry): init only, called members only.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private boolean init;

    public static WindAds sharedAds() { return INSTANCE; }

    public void setAdult(boolean adult) {}

    public void setPersonalizedAdvertisingOn(boolean on) {}

    public boolean isInit() { return init; }

    /** Starts when an app id is given. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        init = options != null && options.appId != null && !options.appId.isEmpty();
        return init;
    }
}
