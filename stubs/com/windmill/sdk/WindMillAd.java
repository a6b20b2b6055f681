// Stand-in for the WindMill (ToBid) ad SDK (not served by any registry): init only, called members only.
package com.windmill.sdk;

import android.content.Context;
import java.util.Map;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    public static WindMillAd sharedAds() { return INSTANCE; }

    public void setWxOpenAppId(String appId) {}

    public void setAdult(boolean adult) {}

    public void setPersonalizedAdvertisingOn(boolean on) {}

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {}

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {}

    public void initCustomMap(Map<String, String> map) {}

    public void setLocalStrategyAssetPath(Context context, String path) {}

    public void startWithAppId(Context context, String appId, WMAdConfig config) {}
}
