/*
 * Orders tasks by descending status, so status 2 comes before 1, for the unfinished rows in
 * refreshTaskList.
 */
package com.zenvora.nmhj.ui.fragment.task

import com.zenvora.nmhj.data.model.bean.TaskConfigNewListBean

class StatusComparator<T> : kotlin.Comparator<TaskConfigNewListBean> {
    override fun compare(p0: TaskConfigNewListBean, p1: TaskConfigNewListBean): Int {
        // 将 status=2 的排在最前面
        return compareValues(p1.status, p0.status)
    }

}
