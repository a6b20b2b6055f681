// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, not served): a loaded drama card.
package com.bytedance.sdk.djx;

import android.view.View;
import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXElement {
    DJXDrama getDrama();

    View getView();

    void start();

    void pause();

    void setMute(boolean mute);

    void destroy();
}
