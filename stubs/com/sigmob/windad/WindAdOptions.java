// Stand-in for the Sigmob ad SDK (not served by any registry): init only, called members only.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
    }

    public void setCustomController(WindCustomController controller) {}
}
