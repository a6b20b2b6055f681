// Stand-in for the maker's own ad platform SDK (com.elvetor.yyplat, not served by any registry): called members only; the ad is a plain placeholder.
package com.elvetor.yyplat.sdk;

/** Only its presence is probed. */
public class YYSdk {
}
