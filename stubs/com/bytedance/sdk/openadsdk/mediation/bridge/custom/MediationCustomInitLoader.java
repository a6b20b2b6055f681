// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import java.util.Map;

public abstract class MediationCustomInitLoader {
    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public abstract String getNetworkSdkVersion();

    boolean initialized;

    public final void callInitSuccess() {
        initialized = true;
    }
}
