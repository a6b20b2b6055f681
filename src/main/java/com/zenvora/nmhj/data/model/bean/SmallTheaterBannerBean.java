package com.zenvora.nmhj.data.model.bean;

/** A banner slide of the theater: its image, and its link (1: the drama loopImage1ShortDramaId, else the VIP page). */
public class SmallTheaterBannerBean {
    public String loopImage;
    public int loopImageLink;
    public long loopImage1ShortDramaId;
}
