package com.zenvora.nmhj.data.model.bean

/** The task screen's switches (1: on) and the daily limit of reward videos. */
data class TaskTemplateNewBean(
    val videoTaskSwitch: Int = 0,
    val dailyVideoShowNumMax: Int = 0,
    val todayProgressSwitch: Int = 0,
    val dailyCashSwitch: Int = 0,
)

/** The task list with its screen's template. */
data class TaskListBean(
    val taskList: MutableList<TaskConfigNewListBean> = ArrayList(),
    val template: TaskTemplateNewBean? = null,
)
