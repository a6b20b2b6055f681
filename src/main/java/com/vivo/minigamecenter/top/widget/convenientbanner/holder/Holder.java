package com.vivo.minigamecenter.top.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one page's view and fills it with that page's data. */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
