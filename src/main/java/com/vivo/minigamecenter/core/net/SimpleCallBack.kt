/*
 * Base ICallBack that shows a non-empty error as a short toast, then reports the code and whether
 * a toast appeared.
 */
package com.vivo.minigamecenter.core.net

import android.text.TextUtils
import android.widget.Toast

import com.vivo.minigamecenter.core.base.BaseApplication

abstract class SimpleCallBack<E> : NetWork.ICallBack<E> {
    override fun onRequestFail(code: Int, error: String?) {
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(BaseApplication.instance, error, Toast.LENGTH_SHORT).show()
        }
        onRequestFail(code, !TextUtils.isEmpty(error))
    }

    /**
     * Does nothing by default; override to react to failures without showing a second toast.
     */
    open fun onRequestFail(code: Int, hasToast: Boolean) {}

    override fun onRequestComplete() {}
}
