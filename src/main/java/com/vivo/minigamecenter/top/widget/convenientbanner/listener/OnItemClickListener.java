package com.vivo.minigamecenter.top.widget.convenientbanner.listener;

/** A click on the banner page at this data position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
