/*
 * Adds per-user record fields to the inherited drama fields. The no-arg constructor leaves
 * everything at Java defaults (null, 0, false) for filling field by field. The long constructor
 * copies a drama and its record in one call.
 */
package com.zenvora.nmhj.data.model.bean;

/** One drama in a user's watch records or a drama page: the drama's info, the episode reached; itemType 1 marks an ad slot. */
public class UserShortDramaRecordVOListBean extends ShortDramaInfoVOListBean {
    public boolean isFree;
    /**
     * Kept as text; nothing here parses it.
     */
    public String watchTime;
    /**
     * Set only by assignment; both constructors leave it 0.
     */
    public int itemType;

    public UserShortDramaRecordVOListBean() {}

    /**
     * Takes the inherited drama fields plus isFree and watchTime. tag, dramaGroup, shortSource,
     * rankingType, ranking and dramaUrlList are not parameters and stay null or 0.
     */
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
        // A boxed Integer, so a null passes through unchanged.
        this.shortDramaCurrent = shortDramaCurrent;
        this.shortDramaUnlock = shortDramaUnlock;
        this.isFree = isFree;
        this.watchTime = watchTime;
    }
}
