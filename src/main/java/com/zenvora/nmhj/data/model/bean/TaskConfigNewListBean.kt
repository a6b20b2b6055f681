package com.zenvora.nmhj.data.model.bean

/**
 * A daily task: its status (1: to do, 2: reward to claim, 3: done), whether its claim goes through a reward ad
 * (adRequest 1), its progress and type, and its reward in yuan.
 */
data class TaskConfigNewListBean(
    val id: Int = 0,
    val taskTitle: String = "",
    val taskType: Int = 0,
    val status: Int = 0,
    val adRequest: Int = 0,
    val progress: Int = 0,
    val rewardAmount: Double = 0.0,
    var isShowHandAnimator: Boolean = false,
)
