/*
 * Groups one page's banners, a base list item and its modules; each may be null.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class TopPageDataBean(
    var banners: List<BannerBean>? = null,
    var baseList: TopBaseListItemBean? = null,
    var moduleList: List<TopModuleBean>? = null
)
