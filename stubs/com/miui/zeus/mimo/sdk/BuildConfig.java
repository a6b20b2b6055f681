// Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.miui.zeus.mimo.sdk;

public final class BuildConfig {
    public static final String VERSION_NAME = "stand-in";
}
