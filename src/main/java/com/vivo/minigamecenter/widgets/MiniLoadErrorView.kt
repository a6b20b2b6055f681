/*
 * Wraps an inflated load-error layout whose whole area sends taps to the CallBack's onReload.
 * Instances come only from obtain, and callers add getErrorView() to their own hierarchy.
 */
package com.vivo.minigamecenter.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.vivo.game.os.R

class MiniLoadErrorView private constructor(context: Context, private val mCallBack: CallBack?) {
    /**
     * Inflated with no parent, so the view stays detached until a caller adds it.
     */
    private val errorView: View = LayoutInflater.from(context).inflate(R.layout.mini_widgets_list_load_error, null)

    init {
        errorView.setOnClickListener{
            mCallBack?.onReload()
        }
    }

    fun getErrorView(): View {
        return errorView
    }

    interface CallBack {
        fun onReload()
    }

    companion object {
        fun obtain(context: Context, callBack: CallBack): MiniLoadErrorView {
            return MiniLoadErrorView(context, callBack)
        }
    }
}
