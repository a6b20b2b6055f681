/*
 * Reads two device flags from system settings and services, and hasSimCard gives false when there
 * is no telephony service.
 */
package com.vallaria.yoyoplat.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Device flags for the ad requests: a SIM card present, USB debugging on. */
public final class SystemUtil {
    private SystemUtil() {}

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        // Only the absent and unknown states count as no card, so states such as locked or not
        // ready count as present.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static boolean isAdbEnable(Context context) {
        // A missing ADB_ENABLED setting reads as 0, so it counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }
}
