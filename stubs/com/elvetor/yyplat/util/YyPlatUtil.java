// Stand-in for the maker's own ad platform SDK (com.elvetor.yyplat, not served by any registry): called members only; the ad is a plain placeholder.
package com.elvetor.yyplat.util;

public class YyPlatUtil {
    public static boolean isDebug() { return false; }
}
