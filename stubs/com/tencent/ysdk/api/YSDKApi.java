// Stand-in for Tencent YSDK sign-in (not served by any registry): answers as when the sign-in app is not installed.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static UserListener listener;

    public static void init() {}

    public static void setUserListener(UserListener userListener) {
        listener = userListener;
    }

    public static void setAntiAddictLogEnable(boolean enable) {}

    /** A login never succeeds here: the listener hears that the sign-in app is not installed. */
    public static void login(ePlatform platform) {
        UserListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.OnLoginNotify(new UserLoginRet(UserLoginRet.NOT_INSTALLED, "app not installed")));
        }
    }

    public static void logout() {}

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
