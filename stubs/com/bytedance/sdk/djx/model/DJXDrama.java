// Stand-in for the Pangle short-drama (DJX) SDK (not served by any registry): called members only; a drama card is a plain placeholder.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public int total;
    public int index;
    public String coverImage;
    public int status;
    public String desc;
    public String type;
    public String scriptAuthor;
    public String scriptName;
}
