// Stand-in for the maker's GroMore mediation and reporting layer (com.vallaria.ad.ads, not served by any registry): called members only.
package com.vallaria.ad.ads;

import android.util.Log;

/** Reports to the mediation's own analytics, which is not here: it logs what it would send. */
public class GmReportUtils {
    public static void adSdkInitSuccess(int sourceId, long millis) {
        Log.d("GmReport", "init " + sourceId + " in " + millis + " ms");
    }

    public static void adFailed(int positionId, String placeId, int code, String msg, String adn, String type) {
        Log.d("GmReport", "fail " + positionId + "/" + placeId + " " + code + " " + msg + " " + adn + " " + type);
    }
}
