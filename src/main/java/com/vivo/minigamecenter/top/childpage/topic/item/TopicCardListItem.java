/*
 * Wraps a list of topic cards as one adapter row and picks its view type from how many cards the
 * list holds, so the same data lays out differently by count. The module id, topic id and
 * default-page flag are set after construction and carried for the binder.
 */
package com.vivo.minigamecenter.top.childpage.topic.item;

import com.vivo.minigamecenter.core.utils.Constants;
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean;
import com.vivo.minigamecenter.widgets.recycler.IViewType;

import java.util.List;

/** A row of topic cards: one card shows big, two show medium, more show as a horizontal list. */
public class TopicCardListItem implements IViewType {
    private final List<? extends TopicCardBean> cardList;
    private String moduleId;
    private String topicId;
    /**
     * False until setDefaultPage(true) is called; the topic list screen sets it on each row it
     * builds.
     */
    private boolean defaultPage;

    public TopicCardListItem(List<? extends TopicCardBean> cardList) {
        this.cardList = cardList;
    }

    public List<? extends TopicCardBean> getCardList() {
        return cardList;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean isDefaultPage() {
        return defaultPage;
    }

    public void setDefaultPage(boolean defaultPage) {
        this.defaultPage = defaultPage;
    }

    @Override
    public int getItemViewType() {
        // A null list counts as zero cards and falls through to the list type rather than
        // throwing; for example three cards and no cards both give LIST_TYPE_TOPIC.
        int size = cardList == null ? 0 : cardList.size();
        if (size == 1) {
            return Constants.TYPE_TOPIC_HORIZONTAL_TOPIC_LIST_STYLE_ONE;
        }
        if (size == 2) {
            return Constants.TYPE_TOPIC_HORIZONTAL_TOPIC_LIST_STYLE_TWO;
        }
        return Constants.LIST_TYPE_TOPIC;
    }
}
