package com.zenvora.nmhj.data.model.bean

/** A VIP card's time-limited offer window: when it ends, whether it runs, and how many hours a new one lasts. */
data class OpenVipPreferentiaEndTimeBean(
    val cardType: Int = 0,
    var endTime: Long = 0,
    val isOpenActivity: Boolean = false,
    val preferentialHour: Long = 0,
)
