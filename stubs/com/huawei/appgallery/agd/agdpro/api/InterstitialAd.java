// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.agdpro.api;

import android.app.Activity;
import com.ym.mfjdq.stub.AdStandIn;

public class InterstitialAd {
    public void show(Activity activity, TemplateAd.InteractionListener listener) {
        AdStandIn.showFullScreen(activity, listener::onAdShow, listener::onAdClicked, null, listener::onAdClose);
    }
}
