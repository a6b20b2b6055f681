/*
 * Treats null, blank text and the exact text "null" as missing, and notNull swaps those for a
 * default.
 */
package com.elvetor.ad.utils;

public class StringUtil {
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    public static String notNull(String s) {
        return notNull(s, "");
    }

    public static String notNull(String s, String def) {
        return isNull(s) ? def : s;
    }
}
