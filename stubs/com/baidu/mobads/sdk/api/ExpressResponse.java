// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import com.ym.mfjdq.stub.AdStandIn;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;

    public ExpressResponse(Context context) {
        view = AdStandIn.view(context, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    /**
     * The listener is dropped here, so no dislike callback ever fires, whereas the SDK keeps it
     * for its dislike window.
     */
    public void setAdDislikeListener(ExpressDislikeListener listener) {}

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /** Renders the placeholder; it is exposed once shown. */
    public void render() {
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
                listener.onAdExposed();
            }
        });
    }

    public View getExpressAdView() { return view; }

    /**
     * Always "0" here, while the SDK reports the price level of the ad it served.
     */
    public String getECPMLevel() { return "0"; }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();
        void onDislikeItemClick(String reason);
        void onDislikeWindowClose();
    }

    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View view, String msg, int code);
        void onAdUnionClick();
        void onAdRenderSuccess(View view, float width, float height);
    }
}
