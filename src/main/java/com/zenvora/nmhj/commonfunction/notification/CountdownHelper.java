package com.zenvora.nmhj.commonfunction.notification;

import java.util.Locale;

/** Durations between two millisecond timestamps given as text. */
public final class CountdownHelper {
    private CountdownHelper() {}

    /** Seconds with two decimals, "0" if either is not a number. */
    public static String calcDuration(String start, String end) {
        return getIntervalSeconds(start, end);
    }

    /** Whole seconds from now until a millisecond time, rounded up; 0 once it has passed. */
    public static long secondsUntil(long endMillis) {
        long left = endMillis - System.currentTimeMillis();
        return left <= 0 ? 0 : (left + 999) / 1000;
    }

    public static String getIntervalSeconds(String start, String end) {
        try {
            long from = Long.parseLong(start);
            long to = Long.parseLong(end);
            return String.format(Locale.US, "%.2f", (to - from) / 1000.0);
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
