// Stand-in for the util classes of the maker's own ad platform SDK (com.vallaria.yoyoplat, not served by any registry): called members only.
package com.vallaria.yoyoplat.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
