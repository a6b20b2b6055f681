package com.elvetor.ad.main;

import com.elvetor.ad.bean.AdConfigListBean;

import java.util.List;

/** The answer to a lookup of a position's ad configs. */
public interface IAdSource {
    void success(List<AdConfigListBean> configs);

    void fail(int code, long requestKey, String tag, String msg);
}
