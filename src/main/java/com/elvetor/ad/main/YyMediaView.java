package com.elvetor.ad.main;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a network draws an ad's video into. */
public class YyMediaView extends FrameLayout {
    public YyMediaView(Context context) {
        super(context);
    }
}
