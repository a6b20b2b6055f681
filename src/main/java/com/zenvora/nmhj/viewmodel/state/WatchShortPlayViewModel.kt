package com.zenvora.nmhj.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The state of the pages around playing a drama (the VIP page): it holds nothing of its own. */
class WatchShortPlayViewModel : BaseViewModel()
