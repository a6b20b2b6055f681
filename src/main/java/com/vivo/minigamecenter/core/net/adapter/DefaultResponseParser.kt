/*
 * Turns a response body into a typed result. decode runs the raw text through
 * SecurityCipherManager and logs it, and parseData maps JSON with the shared Gson instance. Unless
 * the envelope class itself is requested, the body is read as a MiniGameResponseBaseBean and only
 * its data field is converted.
 */
package com.vivo.minigamecenter.core.net.adapter

import android.text.TextUtils

import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.bean.MiniGameResponseBaseBean
import com.vivo.minigamecenter.core.net.exception.BusinessException
import com.vivo.minigamecenter.core.net.utils.SecurityCipherManager

import util.log.StaticFlagHolder

class DefaultResponseParser<E> : IResponseParser<E> {
    companion object {
        private const val TAG = "HttpLog.DefaultResponseParser"
    }

    private val mBeanClass: Class<in E>?

    constructor(beanClass: Class<in E>?) {
        mBeanClass = beanClass
    }

    override fun decode(data: String?): String? {
        val result: String? = data?.let {
            SecurityCipherManager.decodeString(data).toString()
        }
        StaticFlagHolder.debug(TAG, result)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseData(data: String?): E? {
        if (TextUtils.isEmpty(data)) {
            StaticFlagHolder.debug(TAG, "data is null")
            return null
        }
        if (mBeanClass == null) {
            StaticFlagHolder.debug(TAG, "mBeanClass is null")
            return null
        }
        // When the envelope class itself is wanted, the whole body is returned as is; a
        // ClassCastException is logged and falls through to the envelope path below.
        if (mBeanClass == MiniGameResponseBaseBean::class.java) {
            try {
                return BaseApplication.gson.fromJson(
                    data,
                    mBeanClass
                ) as E
            } catch (e: ClassCastException) {
                StaticFlagHolder.error(TAG, e.toString())
            }
        }
        val response =
            BaseApplication.gson.fromJson(data, MiniGameResponseBaseBean::class.java)
        val responseData = response.data
        val msg = response.msg
        // Code 0 means success: data is re-serialized to JSON and read into mBeanClass, so a
        // missing data field yields null. For example {"code":5,"msg":"x"} throws
        // BusinessException(5, "x"), and a null msg becomes "".
        return if (response.code == 0) {
            val json: String = BaseApplication.gson.toJson(responseData)
            BaseApplication.gson.fromJson(json, mBeanClass) as E
        } else throw BusinessException(response.code, msg ?: "")
    }
}
