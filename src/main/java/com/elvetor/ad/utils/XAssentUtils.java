/*
 * Reads a whole asset file as UTF-8 text, and returns an empty string after logging when the file
 * cannot be opened or read.
 */
package com.elvetor.ad.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class XAssentUtils {
    /** The text of an asset file, or "" when there is none. */
    public static String getJsonFromAssent(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, and each pass copies one chunk of up to
            // 4096 bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoding once at the end keeps multibyte characters intact when they are split
            // across chunks.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            XLog.e("XAssentUtils", "no asset " + name + ": " + e);
            return "";
        }
    }
}
