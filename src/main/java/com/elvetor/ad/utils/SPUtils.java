/*
 * Reads and writes single values in the app's private SharedPreferences, using the default file
 * unless a file name is given. The stored type follows the Java type of the value on write and the
 * type of the default on read. A key must therefore be read with a default of the type it was
 * written with, because reading it as another type throws ClassCastException. getId and getToken
 * read two strings from the default file.
 */
package com.elvetor.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad library's preferences: a default file, or a named one. */
public class SPUtils {
    public static final String FILE_NAME = "yy_ad";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        put(context, key, value, FILE_NAME);
    }

    public static void put(Context context, String key, Object value, String file) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        // Integer, Long, Boolean and Float keep their types; anything else, including Double or
        // null, is stored as its String.valueOf text, so null becomes the string "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object def) {
        return get(context, key, def, FILE_NAME);
    }

    /** The stored value of the default's type, or the default. */
    public static Object get(Context context, String key, Object def, String file) {
        // A null context gives back the default without touching any file.
        if (context == null) {
            return def;
        }
        SharedPreferences sp = prefs(context, file);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // String defaults and any other type fall through to getString, and a null default returns
        // null when the key is missing.
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }

    public static String getId(Context context) {
        return (String) get(context, "id", "");
    }

    public static String getToken(Context context) {
        return (String) get(context, "token", "");
    }
}
