package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.zenvora.nmhj.data.model.bean.TaskConfigNewListBean
import com.zenvora.nmhj.data.model.bean.TaskReportBean
import com.zenvora.nmhj.data.model.bean.TaskTemplateNewBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The daily tasks: their list with the screen's template, and a task's reward claimed. */
class RequestTaskViewModel2 : BaseViewModel() {
    val taskListResult = MutableLiveData<MutableList<TaskConfigNewListBean>>()
    val taskTemplateResult = MutableLiveData<TaskTemplateNewBean?>()
    val taskReportResult = MutableLiveData<TaskReportBean>()

    fun getTaskList() {
        NetworkApi.service.taskList().request({
            it?.let { list ->
                taskTemplateResult.value = list.template
                taskListResult.value = list.taskList
            }
        }, {})
    }

    /** Claims a task's reward; the list is loaded again after it. A refused claim shows the server's reason. */
    fun receiveTask(id: Int) {
        NetworkApi.service.receiveTask(id).request({
            it?.let { report -> taskReportResult.value = report }
            getTaskList()
        }, { ToastUtils.showShort(it) })
    }
}
