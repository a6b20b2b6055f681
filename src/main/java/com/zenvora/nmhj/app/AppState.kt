package com.zenvora.nmhj.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** App-wide screen state: the last press state a screen left with (4: left the complaint form). */
class AppState : BaseViewModel() {
    val pressState = MutableLiveData<Int>()

    /** The answer home's red packet was tapped (it opens the mine tab). */
    val redPacketClicked = MutableLiveData<Boolean>()
}

private val appState = AppState()

fun getAppState(): AppState = appState
