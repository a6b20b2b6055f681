package com.zenvora.nmhj.data.model.bean;

/** One drama in a user's watch records or a drama page: its info, the episode reached, its counts; itemType 1 marks an ad slot. */
public class UserShortDramaRecordVOListBean {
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
    public boolean isFree;
    public String watchTime;
    public int itemType;

    public UserShortDramaRecordVOListBean() {}

    public UserShortDramaRecordVOListBean(String showViewNum, String showChaseDramaNum, long shortDramaId,
            int shortDramaStatus, String shortDramaScriptAuthor, String shortDramaCoverImage, String shortDramaDesc,
            String shortDramaType, String shortDramaScriptName, String shortDramaTitle, int shortDramaTotal,
            int isChaseDrama, Integer shortDramaCurrent, int shortDramaUnlock, boolean isFree, String watchTime) {
        this.showViewNum = showViewNum;
        this.showChaseDramaNum = showChaseDramaNum;
        this.shortDramaId = shortDramaId;
        this.shortDramaStatus = shortDramaStatus;
        this.shortDramaScriptAuthor = shortDramaScriptAuthor;
        this.shortDramaCoverImage = shortDramaCoverImage;
        this.shortDramaDesc = shortDramaDesc;
        this.shortDramaType = shortDramaType;
        this.shortDramaScriptName = shortDramaScriptName;
        this.shortDramaTitle = shortDramaTitle;
        this.shortDramaTotal = shortDramaTotal;
        this.isChaseDrama = isChaseDrama;
        this.shortDramaCurrent = shortDramaCurrent;
        this.shortDramaUnlock = shortDramaUnlock;
        this.isFree = isFree;
        this.watchTime = watchTime;
    }
}
