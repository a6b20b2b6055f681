package com.elvetor.ad.bean;

import com.elvetor.ad.utils.BaseBean_;

import java.util.List;

/** The ad server's config answer (and the bundled yoyo_ad_config.json): the app, its networks, its positions' configs. */
public class AdConfig extends BaseBean_<AdConfig.RespDataBean> {

    public static class RespDataBean {
        private MediaBean media;
        private List<AdSourceConfigListBean> adSourceConfigList;
        private List<AdConfigListBean> adConfigList;

        public MediaBean getMedia() { return media; }

        public List<AdSourceConfigListBean> getAdSourceConfigList() { return adSourceConfigList; }

        public List<AdConfigListBean> getAdConfigList() { return adConfigList; }
    }

    public static class MediaBean {
        private String pkgName;

        public String getPkgName() { return pkgName; }
    }
}
