// Stand-in for the vivo analytics SDK (not served by any registry): the common parameters of this device;
// the vivo ids are empty (no vivo device here) and the UUID is made once per process.
package com.vivo.analytics.core.params;

import android.content.Context;
import android.os.Build;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ParamsProvider {
    private final Context context;
    private final String uuid = UUID.randomUUID().toString();

    ParamsProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("model", Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("package_name", context.getPackageName());
        return params;
    }

    public Map<String, Integer> getBlackKeyFlags() {
        return new HashMap<>();
    }

    public Map<String, String> getParams(int flag, boolean compress, boolean web) {
        return new HashMap<>();
    }

    public Map.Entry<String, String> getTransformedIdEntry() {
        return new AbstractMap.SimpleEntry<>("imei", "");
    }

    public Map.Entry<String, String> getIdEntry() {
        return new AbstractMap.SimpleEntry<>("imei", "");
    }

    public Map.Entry<String, String> getSecondaryIdEntry() {
        return new AbstractMap.SimpleEntry<>("oaid", "");
    }

    public Map.Entry<String, String> getTertiaryIdEntry() {
        return new AbstractMap.SimpleEntry<>("vaid", "");
    }

    public Map.Entry<String, String> getUuidEntry(boolean compress) {
        return new AbstractMap.SimpleEntry<>("uuid", uuid);
    }

    public Map<String, String> getExtraCommonParams() {
        return new HashMap<>();
    }
}
