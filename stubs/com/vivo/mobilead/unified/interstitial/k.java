// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

/** The SDK's wrapper of a video interstitial; O is the inner holder. */
public class k extends a_2 {
    protected a_2 O;

    public k(Activity activity) {
        super(activity);
        O = new a_2(activity);
    }
}
