package com.zenvora.nmhj.data.model.bean

/** A check-in's reward: cash to transfer (yuan), or ingots (rewardCash) with red packets (rewardRedBag). */
data class CheckInResp(val rewardMoney: Double = 0.0, val rewardCash: Int = 0, val rewardRedBag: Double = 0.0, val rtaStatus: Int? = null)
