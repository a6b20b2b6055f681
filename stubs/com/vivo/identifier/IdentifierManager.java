// Stand-in for the vivo device-identifier SDK (not served by any registry): this is no vivo device, so the
// ids are unsupported and empty.
package com.vivo.identifier;

import android.content.Context;

public final class IdentifierManager {
    private IdentifierManager() {}

    public static boolean isSupported(Context context) {
        return false;
    }

    public static String getOAID(Context context) {
        return "";
    }

    public static String getVAID(Context context) {
        return "";
    }

    public static String getAAID(Context context) {
        return "";
    }
}
