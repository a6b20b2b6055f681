/*
 * Chooses the view type for a top-page module row from its template number and from whether that
 * template's component data is present. Templates 2 and 4 map straight to 104 and 106 without
 * checking any data. The other known templates return 100 when their component is null or empty.
 */
package com.vivo.minigamecenter.top.item

import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardListItem
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

class TopModuleItem(val topModule: TopModuleBean) : IViewType {
    // Maps the module template to a view type; 100 is the fallback when the template is unknown or its data is missing
    override fun getItemViewType(): Int {
        // Example: template 3 with an empty game component gives 100, while template 3 with one
        // game gives 105.
        if (topModule.template == 1) {
            if (topModule.bigCardComponent == null) {
                return 100
            }
            return 103
        }
        if (topModule.template == 2) {
            return 104
        }
        if (topModule.template == 3) {
            if (ListUtils.isNullOrEmpty(topModule.gameComponent)) {
                return 100
            }
            return 105
        }
        if (topModule.template == 4) {
            return 106
        }
        if (topModule.template == 5) {
            if (ListUtils.isNullOrEmpty(topModule.smallCardComponent)) {
                return 100
            }
            return 107
        }

        if (topModule.template == 6) {
            if (ListUtils.isNullOrEmpty(topModule.gameComponent)) {
                return 100
            }
            return 108
        }

        if (topModule.template == 7) {
            // Template 7 takes its type from a TopicCardListItem built on the same topic list, so
            // this row shares the topic card's view type instead of a fixed number here.
            return if (ListUtils.isNullOrEmpty(topModule.topicComponent)) 100 else TopicCardListItem(topModule.topicComponent).getItemViewType()
        }

        if (topModule.template == 8) {
            return if (ListUtils.isNullOrEmpty(topModule.gameComponent)) 100 else 109
        }

        if (topModule.template == 9) {
            return if (ListUtils.isNullOrEmpty(topModule.gameComponent)) 100 else 116
        }

        if (topModule.template == 10) {
            return if (ListUtils.isNullOrEmpty(topModule.gameComponent)) 100 else 117
        }
        return 100
    }
}
