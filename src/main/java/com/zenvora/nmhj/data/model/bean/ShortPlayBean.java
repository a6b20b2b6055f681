package com.zenvora.nmhj.data.model.bean;

/** A drama the user played, with the episode reached. */
public class ShortPlayBean {
    public String title;
    public int total;
    public long id;
    public int shortDramaCurrent;
    public String coverImage;
    public int status;
    public String desc;
    public String type;
    public String scriptAuthor;
    public String scriptName;
}
