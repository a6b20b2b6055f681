package com.zenvora.nmhj.data.model.bean

/** The draw-video feed's settings: the red-packet ring, ad thresholds and auto popups, the known ecpm, the answer page's switch. */
data class ShortVideoConfig(
    var shortVideoConfig: Config = Config(),
    var ecpm: Int = 0,
    var shortVideoTemplate: Template = Template(),
) {
    data class Config(
        var redPacketNum: Int = 0,
        var redPacketTime: Int = 0,
        var watchAdYuanBaoMultiple: String? = null,
        var defaultEcpm: Int? = null,
        var interstitialAdDisplaySwitch: Int = 0,
        var interstitialAdDisplayCondition: Int = 0,
        var interstitialAdConditionNum: Int? = null,
        var motivationalVideoDisplaySwitch: Int = 0,
        var motivationalVideoDisplayCondition: Int = 0,
        var motivationalVideoConditionNum: Int? = null,
        var firstAutoPopupTime: Int = 0,
        var followUpAutoPopupTime: Int = 0,
    )

    data class Template(var answerPageActivitySwitch: Int = 0)
}
