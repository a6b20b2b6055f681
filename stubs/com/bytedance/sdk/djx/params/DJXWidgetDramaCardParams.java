// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, not served): a drama card's settings.
package com.bytedance.sdk.djx.params;

import android.view.View;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaCardListener;

public class DJXWidgetDramaCardParams {
    /**
     * The card here reads only muteDefault, autoPlay, clickListener and listener; the hide flags,
     * looping and width are kept but change nothing, unlike in the SDK's player.
     */
    public boolean hideSoundButton;
    public boolean hideReplayButton;
    public boolean muteDefault;
    public boolean looping;
    public boolean autoPlay;
    public int width;
    public View.OnClickListener clickListener;
    public IDJXDramaCardListener listener;

    public static DJXWidgetDramaCardParams obtain() {
        return new DJXWidgetDramaCardParams();
    }

    public DJXWidgetDramaCardParams hideSoundButton(boolean hide) {
        hideSoundButton = hide;
        return this;
    }

    public DJXWidgetDramaCardParams hideReplayButton(boolean hide) {
        hideReplayButton = hide;
        return this;
    }

    public DJXWidgetDramaCardParams muteDefault(boolean mute) {
        muteDefault = mute;
        return this;
    }

    public DJXWidgetDramaCardParams looping(boolean loop) {
        looping = loop;
        return this;
    }

    public DJXWidgetDramaCardParams autoPlay(boolean play) {
        autoPlay = play;
        return this;
    }

    public DJXWidgetDramaCardParams width(int dp) {
        width = dp;
        return this;
    }

    public DJXWidgetDramaCardParams clickListener(View.OnClickListener click) {
        clickListener = click;
        return this;
    }

    public DJXWidgetDramaCardParams listener(IDJXDramaCardListener cardListener) {
        listener = cardListener;
        return this;
    }
}
