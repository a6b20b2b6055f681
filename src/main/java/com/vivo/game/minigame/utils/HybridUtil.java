package com.vivo.game.minigame.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** What the off-screen game manager needs to know of the hybrid platform and of the host app. */
public final class HybridUtil {
    private static final String HYBRID_PACKAGE = "com.vivo.hybrid";
    private static final String META_APP_ID = "com.vivo.minigame.APP_ID";

    private HybridUtil() {}

    /** Off-screen rendering needs the hybrid platform app installed. */
    public static boolean isSupportOffscreen(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HYBRID_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The host's vivo app id, from its manifest meta-data; "" when it has none. */
    public static String getVivoAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get(META_APP_ID);
            return id == null ? "" : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
