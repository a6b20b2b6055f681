// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.ym.mfjdq.stub.AdStandIn;

/** An express ad view with the placeholder: shown when attached, clicked on a click. */
public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAdListener listener;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        AdStandIn.fill(this, () -> listener.onAdClick(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdShow(this);
    }

    public int getPrice() { return 0; }

    public void setMediaListener(MediaListener listener) {}

    public void sendWinNotification(int price) {}

    public void sendLossNotification(int reason, int winPrice) {}

    public void destroy() {
        removeAllViews();
    }
}
