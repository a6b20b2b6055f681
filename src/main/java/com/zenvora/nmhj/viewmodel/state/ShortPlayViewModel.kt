package com.zenvora.nmhj.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The theater screen's own state (none beyond the request view models). */
class ShortPlayViewModel : BaseViewModel()
