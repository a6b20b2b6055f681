package com.zenvora.nmhj.data.model.bean

import java.io.Serializable

/** A risk punishment of the user: its type and the tip shown for it. */
data class RiskPunishRecordBean(val punishType: Int = 0, val punishTip: String? = null) : Serializable
