/*
 * Holds a category's display name and the number that identifies it.
 */
package com.zenvora.nmhj.data.model.bean;

/** A drama category. */
public class ShortDramaGroupDirectoryVOListBean {
    public String groupName;
    public int groupId;
}
