package com.zenvora.nmhj.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The answer home's screen state (it keeps none beyond its fragment's fields). */
class HomeViewModel : BaseViewModel()
