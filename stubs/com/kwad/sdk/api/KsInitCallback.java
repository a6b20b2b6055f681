// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
