// Stand-in for the Pangle content (DP) SDK of draw videos with quizzes (not served by any registry): called members only; a video is a plain placeholder.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() { return new DPWidgetDrawParams(); }

    public DPWidgetDrawParams quizMode(int mode) { return this; }

    public DPWidgetDrawParams adOffset(int offset) { return this; }

    public DPWidgetDrawParams drawContentType(int type) { return this; }

    public DPWidgetDrawParams drawChannelType(int type) { return this; }

    public DPWidgetDrawParams hideFollow(boolean hide) { return this; }

    public DPWidgetDrawParams hideChannelName(boolean hide) { return this; }

    public DPWidgetDrawParams showGuide(boolean show) { return this; }

    public DPWidgetDrawParams hideClose(boolean hide, Object onClose) { return this; }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
