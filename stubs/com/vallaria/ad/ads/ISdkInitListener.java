// Stand-in for the maker's GroMore mediation and reporting layer (com.vallaria.ad.ads, not served by any registry): called members only.
package com.vallaria.ad.ads;

public interface ISdkInitListener {
    void onSuccess();

    void onFailed(String msg);
}
