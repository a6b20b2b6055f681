/*
 * Holds withdrawal response data as a Serializable value object; the type field falls back to 1
 * when omitted.
 */
package com.zenvora.nmhj.data.model.bean

import java.io.Serializable

data class UserWithdrawalResponse(
    val cutOffTime: Long,
    // 是否首次元宝提现
    val firstYuanBaoExtract: Boolean,
    // 风控记录
    val riskPunishRecord: List<RiskPunishRecordBean>,
    // 提现类型
    val type: Int = 1,
    // 提现返利金额
    val extractReward: Int,
):Serializable
