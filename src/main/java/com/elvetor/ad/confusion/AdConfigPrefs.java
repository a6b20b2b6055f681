/*
 * Static getters and setters for ad-related values kept through SPUtils: a flag, counters,
 * timeouts and timestamps go to the default file, and the upload time goes to the "ad_config"
 * file. The media id is also held in a static field so repeated reads skip the preferences.
 */
package com.elvetor.ad.confusion;

import android.content.Context;

import com.elvetor.ad.utils.SPUtils;

public class AdConfigPrefs {
    /**
     * -1 means not loaded; any value that is null or not positive makes getMediaId read the
     * preferences again.
     */
    private static Integer mediaIdCache = -1;

    public static void setHasAdConfig(Context context, boolean hasAdConfig) {
        SPUtils.put(context, "hasAdConfig", Boolean.valueOf(hasAdConfig));
    }

    public static void setProbability(Context context, Integer num) {
        SPUtils.put(context, "probability", num);
    }

    public static void setUploadTime(Context context) {
        SPUtils.put(context, "upload", Long.valueOf(System.currentTimeMillis()), "ad_config");
    }

    public static boolean isUploadOverdue(Context context) {
        // Overdue when more than 60000 ms (one minute) separate now and the stored upload time, in
        // either direction. A time never set reads as 0 and is therefore always overdue.
        return Math.abs(System.currentTimeMillis() - ((Long) SPUtils.get(context, "upload", Long.valueOf(0L), "ad_config")).longValue()) > 60000L;
    }

    public static void setAdNum(Context context, int adNum) {
        SPUtils.put(context, "ad_num", Integer.valueOf(adNum));
    }

    public static int getAdNum(Context context) {
        return ((Integer) SPUtils.get(context, "ad_num", 0)).intValue();
    }

    public static void setAdRequestConfigTime(Context context) {
        SPUtils.put(context, "ad_request_config_time", Long.valueOf(System.currentTimeMillis()));
    }

    public static long getAdRequestConfigTime(Context context) {
        return ((Long) SPUtils.get(context, "ad_request_config_time", 0L)).longValue();
    }

    public static boolean isAdRequestConfigFresh(Context context) {
        // Fresh within 86400000 ms, that is 24 hours; an unset time reads as 0 and is stale.
        return Math.abs(System.currentTimeMillis() - getAdRequestConfigTime(context)) <= 86400000L;
    }

    public static long getAdConfigTime(Context context) {
        return ((Long) SPUtils.get(context, "ad_config_time", 0L)).longValue();
    }

    public static void setAdConfigTime(Context context, Long time) {
        // A null time stores the current time.
        if (time == null) {
            time = Long.valueOf(System.currentTimeMillis());
        }
        SPUtils.put(context, "ad_config_time", time);
    }

    public static void setMediaId(Context context, Integer num) {
        mediaIdCache = num;
        SPUtils.put(context, "mediaId", num);
    }

    public static int getMediaId(Context context) {
        Integer num = mediaIdCache;
        // The first call sees -1 and reads "mediaId" with default 1; after setMediaId(ctx, 7) the
        // field answers 7 without touching the preferences.
        if (num == null || num.intValue() <= 0) {
            mediaIdCache = (Integer) SPUtils.get(context, "mediaId", 1);
        }
        return mediaIdCache.intValue();
    }

    public static void setOvertime(Context context, Integer num) {
        SPUtils.put(context, "overtime", num);
    }

    public static int getOvertime(Context context) {
        // 4000 when nothing has been stored.
        return ((Integer) SPUtils.get(context, "overtime", Integer.valueOf(4000))).intValue();
    }
}
