/*
 * Head row for a topic page: three strings fixed at construction and a constant TopicAdapter
 * top-title view type.
 */
package com.vivo.minigamecenter.top.childpage.topic.item;

import com.vivo.minigamecenter.top.childpage.topic.adapter.TopicAdapter;
import com.vivo.minigamecenter.widgets.recycler.IViewType;

/** The topic page's head: its picture and its editor's recommendation. */
public class TopicTitleItem implements IViewType {
    private final String title;
    private final String editRecommend;
    /**
     * Kept exactly as passed; this class neither parses nor checks it.
     */
    private final String innerCard;

    /**
     * Any argument may be null, since nothing is checked here.
     */
    public TopicTitleItem(String title, String editRecommend, String innerCard) {
        this.title = title;
        this.editRecommend = editRecommend;
        this.innerCard = innerCard;
    }

    public String getTitle() {
        return title;
    }

    public String getEditRecommend() {
        return editRecommend;
    }

    public String getInnerCard() {
        return innerCard;
    }

    @Override
    public int getItemViewType() {
        return TopicAdapter.TYPE_TOPIC_TYPE_TOP_TITLE;
    }
}
