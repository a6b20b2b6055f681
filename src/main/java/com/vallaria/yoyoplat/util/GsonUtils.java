/*
 * Serialises any object to JSON with one shared Gson instance, which is thread-safe.
 */
package com.vallaria.yoyoplat.util;

import com.google.gson.Gson;

/** JSON of an object. */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {}

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
