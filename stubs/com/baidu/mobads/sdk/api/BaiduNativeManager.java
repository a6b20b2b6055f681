// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    /**
     * This stub never reads the request parameters and builds one placeholder response itself or
     * calls onNoAd, unlike the Baidu SDK, which requests ads from its server.
     */
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAd(-1, "no ad", null);
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
            }
        });
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAd(-1, "no ad", null);
            } else {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse()));
            }
        });
    }

    public interface ExpressAdListener {
        void onNativeFail(int code, String msg, ExpressResponse response);
        void onNoAd(int code, String msg, ExpressResponse response);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
        void onNativeLoad(List<ExpressResponse> list);
    }

    public interface FeedAdListener {
        void onNativeFail(int code, String msg, NativeResponse response);
        void onNoAd(int code, String msg, NativeResponse response);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
        void onNativeLoad(List<NativeResponse> list);
    }
}
