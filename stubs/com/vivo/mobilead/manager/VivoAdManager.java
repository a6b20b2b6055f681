// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.manager;

import android.app.Application;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.ym.mfjdq.stub.AdStandIn;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() { return INSTANCE; }

    /** Succeeds with a media id, fails without. */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        AdStandIn.post(() -> {
            if (config == null || AdStandIn.noAd(config.getMediaId())) {
                callback.failed(new VivoAdError(402111, "media id empty"));
            } else {
                callback.suceess();
            }
        });
    }
}
