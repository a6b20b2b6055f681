// Stand-in for the maker's own ad platform SDK (com.elvetor.yyplat, not served by any registry): called members only; the ad is a plain placeholder.
package com.elvetor.yyplat.ad;

import android.util.Log;
import android.view.View;
import com.elvetor.yyplat.bean.ClickInfo;
import java.util.Collections;
import java.util.List;

/** One native ad of the platform: its texts, and no image (the placeholder stands in). */
public class NativeAdResponse {
    private long requestId;

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public String getTitle() { return "Ad"; }

    public String getSubTitle() { return "Ad"; }

    public String getIconUrl() { return ""; }

    public List<Image> getImgList() { return Collections.emptyList(); }

    public void handleClick(View view, ClickInfo clickInfo) {
        Log.d("yyplat", "click " + requestId);
    }

    public void onExposed(View view) {
        Log.d("yyplat", "exposed " + requestId);
    }

    public void setDownloadCallback(DownloadCallback callback) {}

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() { return url; }
    }

    public interface DownloadCallback {
    }
}
