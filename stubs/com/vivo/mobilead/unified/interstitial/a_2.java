// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

/** The SDK's inner ad holder: y is the activity it shows in. */
public class a_2 {
    protected Activity y;

    public a_2(Activity activity) {
        y = activity;
    }
}
