package com.elvetor.ad.utils;

import android.content.Context;

/**
 * Counts, per day, each ad type's actions per network: 1 shown, 2 requested, 3 clicked, 4 clicked past the
 * limit (with the click count).
 */
public class AdQuotaManager {
    private static final String FILE = "ad_quota";
    /** Clicks on one ad beyond which a click counts as too many. */
    public static final int MAX_CLICKS = 3;

    private static String key(int type, int sourceId, int action) {
        return TimeUtils.getDate() + "_" + type + "_" + sourceId + "_" + action;
    }

    public static void recordAdAction(Context context, int type, int sourceId, int action) {
        recordAdAction(context, type, sourceId, action, 1);
    }

    public static void recordAdAction(Context context, int type, int sourceId, int action, int count) {
        if (context == null) {
            return;
        }
        String key = key(type, sourceId, action);
        SPUtils.put(context, key, getCount(context, type, sourceId, action) + count, FILE);
    }

    public static int getCount(Context context, int type, int sourceId, int action) {
        return (Integer) SPUtils.get(context, key(type, sourceId, action), 0, FILE);
    }

    public static boolean isOverClickTimes(Context context, int type, int sourceId, int clickTimes) {
        return clickTimes > MAX_CLICKS;
    }
}
