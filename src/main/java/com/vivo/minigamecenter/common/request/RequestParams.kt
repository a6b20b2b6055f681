/*
 * String keys and the default first page index for request parameters, all compile-time constants.
 */
package com.vivo.minigamecenter.common.request

object RequestParams {
    const val MODULE_ID = "moduleId"
    const val PAGE_INDEX = "pageIndex"
    const val PAGE_INDEX_DEFAULT = 1
    const val SEARCH = "search"
    const val ID_LIST = "idList"
    const val TOPIC_ID = "topicId"
    const val TOP_MODULE_ID = "topModuleId"

}
