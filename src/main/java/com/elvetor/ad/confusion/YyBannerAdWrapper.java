package com.elvetor.ad.confusion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A loaded banner kept for later: its view, and how it sits in its container. */
public class YyBannerAdWrapper {
    private final View view;
    private final FrameLayout.LayoutParams layoutParams;

    public YyBannerAdWrapper(View view, FrameLayout.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }

    public YyBannerAdWrapper(View view) {
        this(view, null);
    }

    /** Puts the banner into the container in place of what it held. */
    public void show(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        if (layoutParams != null) {
            container.addView(view, layoutParams);
        } else {
            container.addView(view);
        }
    }
}
