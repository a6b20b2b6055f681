/*
 * Reads Android system properties by reflection on android.os.SystemProperties and turns chosen
 * debug properties into flags that are true only when the property equals "1".
 */
package com.elvetor.ad.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class XPropertyUtils {
    private static final Boolean mIsDebugMode = null;
    private static Boolean mIsLogEnabled = null;

    private static Boolean sIsIgnoreAdb = null;
    private static Boolean sIsWhiteList = null;
    private static Boolean sIsIgnoreAntiFraud = null;

    private static Integer sAttributeSource = null;

    /**
     * Any reflection or invocation failure returns defaultValue, so the flags read as off when the
     * class or method can't be reached.
     */
    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clazz, key, defaultValue);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Unlike the other flags, this reads the property on every call instead of caching it.
     */
    public static boolean isDebugMode() {
        return (TextUtils.equals("1",getProperty("debug.yy.ad.debug.mode", "0")));
    }

    public static boolean isIgnoreAdb() {
        // The first result is cached in a static field for the life of the process, so later
        // property changes are not seen.
        if (sIsIgnoreAdb != null) {
            return sIsIgnoreAdb;
        }
        sIsIgnoreAdb = TextUtils.equals("1", getProperty("debug.clean.ignore.adb", "0"));
        return sIsIgnoreAdb;
    }

    public static boolean isLogEnabled() {
        if (mIsLogEnabled != null) {
            return mIsLogEnabled;
        }
        mIsLogEnabled = TextUtils.equals("1", getProperty("debug.clean.log.enabled", "0"));
        return mIsLogEnabled;
    }
}
