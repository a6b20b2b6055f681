// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.comm.util.AdError;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String placeId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String placeId, NativeADUnifiedListener listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void loadData(int count) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                list.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(list);
        });
    }
}
