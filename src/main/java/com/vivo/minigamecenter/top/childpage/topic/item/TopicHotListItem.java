/*
 * Carries the topic's games as a single adapter row of TopicAdapter's common-list type; the topic
 * id is set afterwards for the binder.
 */
package com.vivo.minigamecenter.top.childpage.topic.item;

import com.vivo.minigamecenter.common.bean.GameBean;
import com.vivo.minigamecenter.top.childpage.topic.adapter.TopicAdapter;
import com.vivo.minigamecenter.widgets.recycler.IViewType;

import java.util.List;

/** The topic's list of games. */
public class TopicHotListItem implements IViewType {
    private final List<GameBean> hotGames;
    /**
     * Null until setTopicId is called, because the constructor takes only the games.
     */
    private String topicId;

    public TopicHotListItem(List<GameBean> hotGames) {
        this.hotGames = hotGames;
    }

    public List<GameBean> getHotGames() {
        return hotGames;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public int getItemViewType() {
        return TopicAdapter.TYPE_TOPIC_TYPE_COMMON_LIST;
    }
}
