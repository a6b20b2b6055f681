// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import com.ym.mfjdq.stub.AdStandIn;

/** An express ad: a view with the placeholder; render() renders it, and it is exposed when attached. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        AdStandIn.fill(this, () -> listener.onADClicked(this));
    }

    public void render() {
        AdStandIn.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    public int getECPM() { return 0; }

    public String getECPMLevel() { return "0"; }

    public void destroy() {}
}
