package com.elvetor.ad.xiaomi;

import com.elvetor.ad.main.YyAd;

/**
 * Xiaomi YyAd; XiaomiAdFactory.destroy() calls release() on every held instance.
 */
public class XiaomiAd implements YyAd {
    @Override
    public void release() {
        throw null;
    }
}
