// Stand-in for the maker's GroMore mediation and reporting layer (com.vallaria.ad.ads, not served by any registry): called members only.
package com.vallaria.ad.ads;

/** Result codes of the network inits and requests. */
public final class GmConstant {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NOT_INIT = 1;
    public static final int CODE_NOT_HAVE_SDK = 2;
    public static final int CODE_CONFIG_EMPTY = 3;
    public static final int CODE_DISABLE = 4;
    public static final int CODE_BRAND_ERROR = 5;
    public static final int CODE_NOT_ACTIVITY = 6;
    public static final int CODE_UNKNOWN = 7;
    public static final int CODE_AD_TYPE_ERROR = 8;
    public static final int CODE_RENDER_FAIL = 9;
    public static final int CODE_AD_LIST_EMPTY = 10;

    private GmConstant() {}
}
