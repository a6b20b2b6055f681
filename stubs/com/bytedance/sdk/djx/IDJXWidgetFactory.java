// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, not served): makes drama widgets.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;

public interface IDJXWidgetFactory {
    interface Callback {
        void onSuccess(IDJXElement element);

        void onError(int code, String msg);
    }

    void loadDramaCard(DJXWidgetDramaCardParams params, int dramaId, Callback callback);
}
