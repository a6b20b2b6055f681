/*
 * Device checks for the ad library: whether a class can be loaded, and the device id and Android
 * id. Each id is gated by the library's permission settings and becomes an empty string when it is
 * not allowed or not available.
 */
package com.elvetor.ad.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.elvetor.ad.main.PermissionSettings;

public class XSystemUtil {
    /** Whether a class (an ad network's SDK) is in the app. */
    public static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The device id, only where the user allows reading the phone state. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (!PermissionSettings.isCanUsePhoneState()) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (!PermissionSettings.isCanUseAndroidId()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
