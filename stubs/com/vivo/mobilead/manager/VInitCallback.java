// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
