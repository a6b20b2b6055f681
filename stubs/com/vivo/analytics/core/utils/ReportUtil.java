// Stand-in for the vivo analytics SDK (not served by any registry): screen reporting is off.
package com.vivo.analytics.core.utils;

public final class ReportUtil {
    private ReportUtil() {}

    public static boolean shouldReportScreen() {
        return false;
    }
}
