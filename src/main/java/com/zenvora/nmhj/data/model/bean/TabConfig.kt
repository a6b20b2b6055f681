/*
 * Holds the main-screen tab list. Kotlin defaults let a reply that leaves out fields still build,
 * giving an empty list and 0 or null in every item field.
 */
package com.zenvora.nmhj.data.model.bean

/** The main screen's tabs, in their order. Type 17 (the theater) carries its chest, wallet, banner and list settings. */
data class TabConfig(val tabConfig: List<TabConfigItem> = emptyList()) {
    /**
     * The five banner slots are separate numbered fields rather than a list, so each slot's image,
     * link kind and drama id have to be read by number. The drama ids are Int here, while
     * SmallTheaterBannerBean keeps its id as long. tab17CoverShowRedBagInterval is text, not a
     * number.
     */
    data class TabConfigItem(
        val tabType: Int = 0,
        val tabName: String? = null,
        val tab17IsShowSuspensionIcon1: Int = 0,
        val isShowWallet: Int = 0,
        val tab17CoverShowGetRedBag: Int = 0,
        val tab17CoverShowRedBagInterval: String? = null,
        val tab17IsEverydayOneFreeAd: Int = 0,
        val tab17CarouselContent: Int = 0,
        val isLoopImage: Int = 0,
        val loopImage1: String? = null,
        val loopImage1Link: Int = 0,
        val loopImage1ShortDramaId: Int = 0,
        val loopImage2: String? = null,
        val loopImage2Link: Int = 0,
        val loopImage2ShortDramaId: Int = 0,
        val loopImage3: String? = null,
        val loopImage3Link: Int = 0,
        val loopImage3ShortDramaId: Int = 0,
        val loopImage4: String? = null,
        val loopImage4Link: Int = 0,
        val loopImage4ShortDramaId: Int = 0,
        val loopImage5: String? = null,
        val loopImage5Link: Int = 0,
        val loopImage5ShortDramaId: Int = 0,
    )
}
