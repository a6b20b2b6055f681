// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
