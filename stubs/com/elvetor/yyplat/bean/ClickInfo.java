// Stand-in for the maker's own ad platform SDK (com.elvetor.yyplat, not served by any registry): called members only; the ad is a plain placeholder.
package com.elvetor.yyplat.bean;

/** Where and when a click went down and up. */
public class ClickInfo {
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private long downTime;
    private long upTime;

    public void setDownX(int downX) { this.downX = downX; }

    public void setDownY(int downY) { this.downY = downY; }

    public void setUpX(int upX) { this.upX = upX; }

    public void setUpY(int upY) { this.upY = upY; }

    public void setDownTime(long downTime) { this.downTime = downTime; }

    public void setUpTime(long upTime) { this.upTime = upTime; }
}
