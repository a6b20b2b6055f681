package com.zenvora.nmhj.data.model.bean;

/** A category tab of the theater. */
public class TabLayoutBean {
    public String tabName;
    public String tabId;
    public boolean isSelect;
}
