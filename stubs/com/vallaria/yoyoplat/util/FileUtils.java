// Stand-in for the util classes of the maker's own ad platform SDK (com.vallaria.yoyoplat, not served by any registry): called members only.
package com.vallaria.yoyoplat.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /** The text of an asset, or "" when there is none. */
    public static String getJson(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }
}
