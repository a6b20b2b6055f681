// Stand-in for the util classes of the maker's own ad platform SDK (com.vallaria.yoyoplat, not served by any registry): called members only.
package com.vallaria.yoyoplat.util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
