/*
 * Shows the topic list screen. It sets up a vertical RecyclerView backed by a TopicAdapter, asks
 * the server for the module's topic page, then fills the header title and builds one single-card
 * row per recommended topic. Rows reach the adapter only in the network callback, so the list
 * stays empty until the response arrives.
 */
package com.vivo.minigamecenter.top.childpage.topiclist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.request.RequestUrls
import com.vivo.minigamecenter.core.base.BaseActivity
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.core.net.SimpleCallBack
import com.vivo.minigamecenter.top.childpage.topic.adapter.TopicAdapter
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicBean
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardListItem
import com.vivo.minigamecenter.widgets.HeaderTitleView

/**
 * All topics of a home-page module (extra "module_id"), one card a row; a card opens its topic.
 */
class TopicListActivity : BaseActivity() {

    private val mAdapter = TopicAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mini_top_activity_topic_list)
        // May be null when the extra is absent; it is still sent as the request parameter and
        // stamped on each row.
        val moduleId = intent.getStringExtra("module_id")
        val header = findViewById<HeaderTitleView>(R.id.view_head_title)
        header.setNightMode(intent.getBooleanExtra("night_mode", false))
        val list = findViewById<RecyclerView>(R.id.rv_topic_list_page)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter
        val params = HashMap<String, String?>()
        params["moduleId"] = moduleId
        NetWork.url(RequestUrls.GET_TOPIC_PAGE_LIST)
            .requestData(params)
            .reponseClass(TopicBean::class.java)
            .callBack(object : SimpleCallBack<TopicBean>() {
                override fun onRequestFinish(entity: TopicBean) {
                    // A missing title shows as empty text rather than null.
                    header.setTitleText(entity.title ?: "")
                    val rows = ArrayList<Any?>()
                    // When recommendTopics is null no rows are added, and the adapter receives an
                    // empty list.
                    entity.recommendTopics?.forEach {
                        // Each row wraps a one-element list, so TopicCardListItem reports the
                        // single-card view type and every topic draws as its own big card.
                        rows.add(TopicCardListItem(listOf(it)).apply {
                            setModuleId(moduleId)
                            setDefaultPage(true)
                        })
                    }
                    mAdapter.setDataList(rows)
                }
            }).execute()
    }
}
