// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, not served): a drama and the episode to play.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public String title;
    public int total;
    public long id;
    public int index;
    public String coverImage;
    public int status;
    public String desc;
    public String type;
    public String scriptAuthor;
    public String scriptName;
}
