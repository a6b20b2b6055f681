package com.zenvora.nmhj.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The task screens' own view model. */
class TaskViewModel : BaseViewModel()
