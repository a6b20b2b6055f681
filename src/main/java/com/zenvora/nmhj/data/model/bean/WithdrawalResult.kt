/*
 * Holds a Serializable withdrawal outcome; appendInfo may be null, and the mutable rebate amount
 * starts at 0.
 */
package com.zenvora.nmhj.data.model.bean

import java.io.Serializable

data class WithdrawalResult(
    val timeStamps: Long,
    val code: String,
    val msg: String,
    val appendInfo: String?,
    val type: Int,
    var extractReward: Int = 0 //返利提现金额
) : Serializable
