// Stand-in for the Pangle short-drama (DJX) SDK (not served by any registry): called members only; a drama card is a plain placeholder.
package com.bytedance.sdk.djx;

import android.view.View;
import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXElement {
    DJXDrama getDrama();

    View getView();

    void destroy();

    void setMute(boolean mute);

    void pause();

    void start();
}
