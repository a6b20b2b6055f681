/*
 * Static getters read process-wide switches, so one answer serves every network and factory in the
 * process; each getter returns its field with no other work.
 */
package com.elvetor.ad.main;

/** What the user allows the ad networks to read; everything is off until the app allows it. */
public class PermissionSettings {
    /**
     * Fields without an initializer start false.
     */
    private static boolean canUsePackageBroadcast;
    private static boolean canUsePhoneState;
    private static boolean canUseLocation;
    private static boolean canUseStorage;
    private static boolean canUseAppList;
    private static boolean canUseWifiState;
    private static boolean canUseAndroidId;
    /**
     * Starts as an empty string rather than null.
     */
    private static String oaid = "";

    public static boolean isCanUsePackageBroadcast() {
        return canUsePackageBroadcast;
    }

    public static boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public static boolean isCanUseLocation() {
        return canUseLocation;
    }

    public static boolean isCanUseStorage() {
        return canUseStorage;
    }

    public static boolean isCanUseAppList() {
        return canUseAppList;
    }

    public static boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public static boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public static String getOaid() {
        return oaid;
    }
}
