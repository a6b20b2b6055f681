package com.zenvora.nmhj.data.model.bean;

import java.util.List;

/** A drama of a drama list: its info, tags and group, where it plays from (shortSource 2: its own URLs) and its rank. */
public class ShortDramaInfoVOListBean {
    public String showViewNum;
    public String showChaseDramaNum;
    public long shortDramaId;
    public int shortDramaStatus;
    public String shortDramaScriptAuthor;
    public String shortDramaCoverImage;
    public String shortDramaDesc;
    public String shortDramaType;
    public String shortDramaScriptName;
    public String shortDramaTitle;
    public int shortDramaTotal;
    public int isChaseDrama;
    public Integer shortDramaCurrent;
    public int shortDramaUnlock;
    public String tag;
    public String dramaGroup;
    public int shortSource;
    public int rankingType;
    public int ranking;
    public List<String> dramaUrlList;
}
