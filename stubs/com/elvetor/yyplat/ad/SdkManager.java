// Stand-in for the maker's own ad platform SDK (com.elvetor.yyplat, not served by any registry): called members only; the ad is a plain placeholder.
package com.elvetor.yyplat.ad;

import android.app.Application;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private String appId;

    public static SdkManager getInstance() { return INSTANCE; }

    public void init(Application application, String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
}
