// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.ym.mfjdq.stub.AdStandIn;

/** A feed ad: its view is the placeholder, shown when attached, clicked on a click. */
public class KsFeedAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        };
        AdStandIn.fill(view, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        return view;
    }

    public int getECPM() { return 0; }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
    }
}
