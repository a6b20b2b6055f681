// Stand-in for the maker's own ad platform SDK (com.elvetor.yyplat, not served by any registry): called members only; the ad is a plain placeholder.
package com.elvetor.yyplat.ad;

import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.Collections;
import java.util.List;

public class NativeAdLoader2 {
    private final int placeId;
    private AdLoadListener listener;
    private boolean destroyed;

    public NativeAdLoader2(Context context, int placeId, int mediaId, long requestId) {
        this.placeId = placeId;
    }

    public void setYyNativeListener(AdLoadListener listener) {
        this.listener = listener;
    }

    /** One ad for a place id above 0; none otherwise. */
    public void load() {
        AdStandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (placeId <= 0) {
                listener.fail("204", "no ad");
            } else {
                listener.success(Collections.singletonList(new NativeAdResponse()));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdLoadListener {
        void fail(String code, String msg);

        void success(List<NativeAdResponse> list);
    }
}
