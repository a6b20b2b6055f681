// Stand-in for the Kuaishou ad SDK's resources (com.kwad.sdk, not served): the one colour the app reads from it.
package com.kwad.sdk;

public final class R {
    public static final class color {
        public static final int white = com.ym.mfjdq.R.color.white;
    }
}
