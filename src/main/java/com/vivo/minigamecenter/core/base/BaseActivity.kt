package com.vivo.minigamecenter.core.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    open fun getTAG(): String? {
        return javaClass.simpleName
    }
}
