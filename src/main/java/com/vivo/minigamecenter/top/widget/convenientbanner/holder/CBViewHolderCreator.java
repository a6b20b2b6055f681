package com.vivo.minigamecenter.top.widget.convenientbanner.holder;

/** Makes a holder for each page of a ConvenientBanner. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
