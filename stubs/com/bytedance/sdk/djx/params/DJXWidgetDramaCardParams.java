// Stand-in for the Pangle short-drama (DJX) SDK (not served by any registry): called members only; a drama card is a plain placeholder.
package com.bytedance.sdk.djx.params;

import android.view.View;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaCardListener;

public class DJXWidgetDramaCardParams {
    public IDJXDramaCardListener listener;
    public View.OnClickListener clickListener;
    public boolean muteDefault;

    public static DJXWidgetDramaCardParams obtain() { return new DJXWidgetDramaCardParams(); }

    public DJXWidgetDramaCardParams hideSoundButton(boolean hide) { return this; }

    public DJXWidgetDramaCardParams hideReplayButton(boolean hide) { return this; }

    public DJXWidgetDramaCardParams muteDefault(boolean mute) {
        muteDefault = mute;
        return this;
    }

    public DJXWidgetDramaCardParams looping(boolean looping) { return this; }

    public DJXWidgetDramaCardParams autoPlay(boolean autoPlay) { return this; }

    public DJXWidgetDramaCardParams width(int width) { return this; }

    public DJXWidgetDramaCardParams clickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public DJXWidgetDramaCardParams listener(IDJXDramaCardListener listener) {
        this.listener = listener;
        return this;
    }
}
