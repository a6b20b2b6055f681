package com.zenvora.nmhj.data.model.bean;

import java.util.ArrayList;

/** A page of dramas. */
public class ShortVideoListBean {
    public ArrayList<ShortDramaInfoVOListBean> shortDramaInfoVOList = new ArrayList<>();
}
