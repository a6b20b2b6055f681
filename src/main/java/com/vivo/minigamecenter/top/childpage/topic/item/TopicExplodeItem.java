/*
 * Holds one GameBean as the topic page's featured row, typed with TopicAdapter's
 * TYPE_EXPLODE_SINGLE_LINE so that adapter binds it. It also carries an exposure module and an
 * exposure item, which a binder can read back.
 */
package com.vivo.minigamecenter.top.childpage.topic.item;

import com.vivo.minigamecenter.common.bean.GameBean;
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem;
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem;
import com.vivo.minigamecenter.top.childpage.topic.adapter.TopicAdapter;
import com.vivo.minigamecenter.widgets.recycler.IViewType;

/** The topic's featured game, shown first and large. */
public class TopicExplodeItem implements IViewType {
    private final GameBean explodeBean;
    /**
     * Both exposure fields start null and are filled only by their setters, so readers must allow
     * null when nothing was set.
     */
    private BaseModuleItem exposureModule;
    private BaseExposureItem exposureItem;

    public TopicExplodeItem(GameBean explodeBean) {
        this.explodeBean = explodeBean;
    }

    public GameBean getExplodeBean() {
        return explodeBean;
    }

    public BaseModuleItem getExposureModule() {
        return exposureModule;
    }

    public void setExposureModule(BaseModuleItem exposureModule) {
        this.exposureModule = exposureModule;
    }

    public BaseExposureItem getExposureItem() {
        return exposureItem;
    }

    public void setExposureItem(BaseExposureItem exposureItem) {
        this.exposureItem = exposureItem;
    }

    @Override
    public int getItemViewType() {
        return TopicAdapter.TYPE_EXPLODE_SINGLE_LINE;
    }
}
