/*
 * Reads the running package's version code from the PackageManager through the application
 * instance.
 */
package com.zenvora.nmhj.commonfunction.antifraud;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.zenvora.nmhj.app.YoYoApplication;

/** The installed app's version. */
public final class AppInfoHelper {
    private AppInfoHelper() {}

    public static long getVersionCode() {
        try {
            YoYoApplication app = YoYoApplication.instance;
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // Returns versionCode with versionCodeMajor in the upper 32 bits; needs API 28.
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // Zero stands for a failed lookup.
            return 0;
        }
    }
}
