package com.zenvora.nmhj.data.model.bean;

import java.util.ArrayList;

/** A page of a user's watch records (or of dramas in record form). */
public class ShortVideoWatchRecordBean {
    public ArrayList<UserShortDramaRecordVOListBean> userShortDramaRecordVOList;
}
