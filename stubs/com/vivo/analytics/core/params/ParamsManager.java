// Stand-in for the vivo analytics SDK (not served by any registry): the common-parameter provider per app.
package com.vivo.analytics.core.params;

import android.content.Context;

public final class ParamsManager {
    private static ParamsProvider provider;

    private ParamsManager() {}

    public static synchronized ParamsProvider getProvider(Context context) {
        if (provider == null) {
            provider = new ParamsProvider(context.getApplicationContext());
        }
        return provider;
    }
}
