/*
 * Date helpers that use the device's default time zone.
 */
package com.elvetor.ad.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Today as yyyyMMdd, the form of the ad configs' date windows. */
    public static int getDate() {
        // An eight-digit number, year then month then day, so a later day always compares greater.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Compares the year and the day of the year, not a 24-hour span, so a time just before
        // last midnight is not today.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
