/*
 * Wraps the category list in one field, which stays null until assigned.
 */
package com.zenvora.nmhj.data.model.bean;

import java.util.ArrayList;

/** The drama categories. */
public class ShortVideoClassfiyDirectoryBean {
    public ArrayList<ShortDramaGroupDirectoryVOListBean> shortDramaGroupDirectoryVOList;
}
