// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

import android.view.View;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.Collections;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    public void setAdDislikeListener(AdDislikeListener listener) {}

    /** The given views show the ad: exposed now, a click on any of them is the ad's click. */
    @Override
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> listener.onAdClick());
            }
        }
        AdStandIn.post(listener::onADExposed);
    }

    @Override public boolean isNeedDownloadApp() { return false; }
    @Override public String getBrandName() { return "Ad"; }
    @Override public String getActButtonString() { return "Ad"; }
    @Override public String getDesc() { return "Ad"; }
    @Override public String getIconUrl() { return ""; }
    @Override public String getImageUrl() { return ""; }
    @Override public List<String> getMultiPicUrls() { return Collections.emptyList(); }
    @Override public String getAdMaterialType() { return MaterialType.NORMAL.getValue(); }
    @Override public String getTitle() { return "Ad"; }
    @Override public String getECPMLevel() { return "0"; }
}
