// Stand-in for the util classes of the maker's own ad platform SDK (com.vallaria.yoyoplat, not served by any registry): called members only.
package com.vallaria.yoyoplat.util;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
