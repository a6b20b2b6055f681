// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.nativ;

import android.view.View;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.List;

/** A self-rendered ad: the app's views show it; bindAdToView makes them clickable and exposes it. */
public class NativeUnifiedADData {
    private NativeADEventListener listener;

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(View container, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                });
            }
        }
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    public String getTitle() { return "Ad"; }

    public String getDesc() { return "Ad"; }

    public int getECPM() { return 0; }

    public String getECPMLevel() { return "0"; }

    public void resume() {}

    public void destroy() {}
}
