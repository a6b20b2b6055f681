/*
 * Gathers what one ad request through one network produces: the network and its SDK version, the
 * position and place asked for, timings, retry count, price fields, error and click count. Only
 * the version, the source and the random request id are fixed; the other fields are set as the
 * request goes on. The constructors chain, each adding fields to the two-argument one, so string
 * fields not passed in start as empty strings. getSourceInt turns the source name back into the
 * numeric id that AdFactory.getFactory switches on.
 */
package com.elvetor.ad.bean;

import java.util.UUID;

/** What is known about one ad request of one network: which, where, when, its price and its clicks. */
public class SdkInfo {
    private final String sdkVersion;
    private final String source;
    /**
     * Starts as an empty string, so it is not null unless a constructor or setter passes null in.
     */
    private String adPlaceId = "";
    /**
     * The ad position, read through getUuAdId. AdFactory fills it with the position id, not the
     * config's ad id.
     */
    private int adId;
    private int adType;
    private int requestPlace;
    private String noticeType = "";
    private String dialogAction = "";
    /**
     * A fresh random UUID for each instance, so two requests for the same place can still be told
     * apart. It never changes after construction.
     */
    private final String requestIdStr = UUID.randomUUID().toString();
    private long requestStartTime;
    private long requestEndTime;
    /**
     * Only set from outside; nothing in this class counts it up.
     */
    private int requestTimes;
    private long showStartTime;
    /**
     * The price is kept as the string it is given and is empty until set.
     */
    private String ecpm = "";
    private String ecpmLevel = "";
    private int errorCode;
    private String errorMsg = "";
    private String gromoreSource = "";
    private String gromoreCustomSource = "";
    private String gromoreAdPlaceId = "";
    private int gromoreBiddingType;
    /**
     * Starts at 0 and goes up by one for each call to adClick.
     */
    private int clickTimes;

    public SdkInfo(String sdkVersion, String source) {
        this.sdkVersion = sdkVersion;
        this.source = source;
    }

    public SdkInfo(String sdkVersion, String source, String adPlaceId, int adId) {
        this(sdkVersion, source);
        this.adPlaceId = adPlaceId;
        this.adId = adId;
    }

    /**
     * For requests that also record an ad type and the place of the request; noticeType and
     * dialogAction stay empty.
     */
    public SdkInfo(String sdkVersion, String source, String adPlaceId, int adId, int adType, int requestPlace) {
        this(sdkVersion, source, adPlaceId, adId);
        this.adType = adType;
        this.requestPlace = requestPlace;
    }

    /**
     * For notice-style requests; adType and requestPlace stay 0.
     */
    public SdkInfo(String sdkVersion, String source, String adPlaceId, int adId, String noticeType, String dialogAction) {
        this(sdkVersion, source, adPlaceId, adId);
        this.noticeType = noticeType;
        this.dialogAction = dialogAction;
    }

    /** The source id of the network named by getSource(), 0 for an unknown one. */
    public int getSourceInt() {
        // Returns 0 for a null source before the switch, because a switch on a null String throws
        // a NullPointerException.
        if (source == null) {
            return 0;
        }
        // The match is exact and case-sensitive against the names as written, some upper case and
        // some lower. For example, "KS" gives 10 but "ks" gives 0.
        switch (source) {
            case "BAIDU": return 1;
            case "TENCENT": return 2;
            case "TOU_TIAO": return 3;
            case "YY_PLAT": return 6;
            case "KS": return 10;
            case "GRO_MORE": return 12;
            case "VIVO": return 15;
            case "xiaomi": return 19;
            case "AGD": return 21;
            case "huawei": return 22;
            default: return 0;
        }
    }

    public void adClick() {
        clickTimes++;
    }

    public int getClickTimes() { return clickTimes; }

    public String getSdkVersion() { return sdkVersion; }

    public String getSource() { return source; }

    public String getAdPlaceId() { return adPlaceId; }

    public void setAdPlaceId(String adPlaceId) { this.adPlaceId = adPlaceId; }

    /** The ad position the request is for. */
    public int getUuAdId() { return adId; }

    /** The request's own unique id. */
    public String getRequestIdStr() { return requestIdStr; }

    public int getAdType() { return adType; }

    public int getRequestPlace() { return requestPlace; }

    public String getNoticeType() { return noticeType; }

    public void setNoticeType(String noticeType) { this.noticeType = noticeType; }

    public String getDialogAction() { return dialogAction; }

    public void setDialogAction(String dialogAction) { this.dialogAction = dialogAction; }

    public long getRequestStartTime() { return requestStartTime; }

    public void setRequestStartTime(long requestStartTime) { this.requestStartTime = requestStartTime; }

    public long getRequestEndTime() { return requestEndTime; }

    public void setRequestEndTime(long requestEndTime) { this.requestEndTime = requestEndTime; }

    public int getRequestTimes() { return requestTimes; }

    public void setRequestTimes(int requestTimes) { this.requestTimes = requestTimes; }

    public long getShowStartTime() { return showStartTime; }

    public void setShowStartTime(long showStartTime) { this.showStartTime = showStartTime; }

    public String getECPM() { return ecpm; }

    public void setECPM(String ecpm) { this.ecpm = ecpm; }

    public String getECPMLevel() { return ecpmLevel; }

    public void setECPMLevel(String ecpmLevel) { this.ecpmLevel = ecpmLevel; }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorMsg() { return errorMsg; }

    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }

    public String getGromoreSource() { return gromoreSource; }

    public void setGromoreSource(String gromoreSource) { this.gromoreSource = gromoreSource; }

    public String getGromoreCustomSource() { return gromoreCustomSource; }

    public void setGromoreCustomSource(String gromoreCustomSource) { this.gromoreCustomSource = gromoreCustomSource; }

    public String getGromoreAdPlaceId() { return gromoreAdPlaceId; }

    public void setGromoreAdPlaceId(String gromoreAdPlaceId) { this.gromoreAdPlaceId = gromoreAdPlaceId; }

    public int getGromoreBiddingType() { return gromoreBiddingType; }

    public void setGromoreBiddingType(int gromoreBiddingType) { this.gromoreBiddingType = gromoreBiddingType; }

    @Override
    public String toString() {
        // Prints only the source, place, position and price; timings, errors and clicks are left
        // out.
        return "SdkInfo{source=" + source + ", adPlaceId=" + adPlaceId + ", adId=" + adId + ", ecpm=" + ecpm + "}";
    }
}
