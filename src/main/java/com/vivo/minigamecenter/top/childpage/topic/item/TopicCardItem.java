/*
 * Wraps one TopicCardBean as an adapter row whose view type is always the multiple-card style, so
 * an IViewType-driven adapter picks that delegate; the module id rides along for the binder.
 */
package com.vivo.minigamecenter.top.childpage.topic.item;

import com.vivo.minigamecenter.core.utils.Constants;
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean;
import com.vivo.minigamecenter.widgets.recycler.IViewType;

/** One small topic card of a horizontal topic list. */
public class TopicCardItem implements IViewType {
    private final TopicCardBean cardItem;
    /**
     * Not set by the constructor, so it stays null until setModuleId is called.
     */
    private String moduleId;

    public TopicCardItem(TopicCardBean cardItem) {
        this.cardItem = cardItem;
    }

    public TopicCardBean getCardItem() {
        return cardItem;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public int getItemViewType() {
        return Constants.TYPE_TOPIC_HORIZONTAL_TOPIC_LIST_STYLE_MULTIPLE;
    }
}
