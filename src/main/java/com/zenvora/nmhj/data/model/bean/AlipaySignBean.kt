package com.zenvora.nmhj.data.model.bean

/**
 * The 7-day check-in: today's round id, its reward type (1: cash transfer), the bound Alipay account, each
 * day's reward, the grid form (1: all days), whether today is received, and how many days are; the entry's
 * switches (its amount shown, its rotating copy, today's popover) and the account's RTA status.
 */
data class AlipaySignBean(
    val id: Int = 0,
    val rewardType: Int = 0,
    var alipayAccount: String? = null,
    val dailyDetails: MutableList<DailyDetails>? = null,
    val signInDays: Int = 0,
    val isReceived: Boolean = false,
    val receivedDays: Int = 0,
    val activitySwitch: Boolean? = null,
    val doubleRewardSwitch: Int = 0,
    val autoDoubleCountdown: Int = 0,
    val prizeKeyword: String? = null,
    val roundShowAmount: String? = null,
    val rtaStatus: Int? = null,
    val entranceDisplaySwitch: Boolean = false,
    val entranceCopywritingRotationSwitch: Boolean = false,
    val usedBefore: Boolean = false,
    val popoverSwitch: Boolean = false,
)

/** One check-in day: whether it is received, its reward as shown, and its line of copy. */
data class DailyDetails(
    val isReceived: Boolean = false,
    val showMoney: String = "",
    val showCopywriting: String = "",
)
