/*
 * Builds and runs one HTTP call on a single OkHttpClient shared by every builder, then turns the
 * outcome into either a parsed value or a numeric error code. The constructor takes a request
 * creator and a response parser, and callBack stores the listener. After that, execute enqueues
 * the call and executeSync blocks until it finishes. For async calls, ResponseCallBack reads and
 * parses the body on OkHttp's thread and posts results to the main thread, calling
 * onRequestComplete before onRequestFail or onRequestFinish. Both paths use -1001 for no network,
 * -1003 for a null result, -1004 for parse errors, -1005 for connection and other errors, or a
 * BusinessException's own code.
 */
package com.vivo.minigamecenter.core.net.builder

import com.google.gson.JsonParseException
import com.vivo.minigamecenter.core.net.NetClient
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.core.net.adapter.DefaultRequestCreator
import com.vivo.minigamecenter.core.net.adapter.DefaultResponseParser
import com.vivo.minigamecenter.core.net.adapter.IRequestCreator
import com.vivo.minigamecenter.core.net.adapter.IResponseParser
import com.vivo.minigamecenter.core.net.exception.BusinessException
import com.vivo.minigamecenter.core.utils.NetUtils
import com.vivo.minigamecenter.core.utils.threadmanager.AndroidMainSchedule
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONException

/**
 * E is the parsed type given to the listener or returned by executeSync; the parser is kept with a
 * star type and cast to E when used.
 */
class NetClientBuilder<E>(
    private var mRequestCreator: IRequestCreator?,
    private var mDataParser: IResponseParser<*>?
)  {

    companion object {
        private const val DEFAULT_TIMEOUT = 20 // 默认超时时间 seconds
        private const val DEFAULT_TRY_NUM = 3 // 默认重试次数

        // 所有请求共用的静态Client
        private var sClient: OkHttpClient? = null

        /**
         * Runs once, when the companion is first used, so every builder shares one client:
         * connect, write and read each time out after 20 seconds, and RetryIntercepter(3) allows
         * up to 4 attempts per request.
         */
        init {
            val builder =
                OkHttpClient.Builder().connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                    .addInterceptor(RetryIntercepter(DEFAULT_TRY_NUM))
            sClient = builder.build()
        }
    }


    /**
     * Set by callBack before execute; if it is left null, execute still sends the request but no
     * result is reported.
     */
    private var mCallBack: NetWork.ICallBack<E>? = null

    private fun buildDefaultConfigs() {
        // Falls back to a DefaultResponseParser with no bean class when no parser was given.
        if (this.mDataParser == null) {
            this.mDataParser = DefaultResponseParser<Any>(null)
        }
        if (this.mRequestCreator == null) {
            throw NullPointerException()
            this.mRequestCreator = DefaultRequestCreator("", null)
        }
    }

    /**
     * Returns this builder with a star type; execute and executeSync can still be chained on it,
     * and with execute the value reaches the stored ICallBack<E>.
     */
    fun callBack(callBack: NetWork.ICallBack<E>): NetClientBuilder<*> {
        this.mCallBack = callBack
        return this
    }

    fun execute(): NetClient? {
        // With no network, nothing is sent: the listener gets onRequestComplete, then
        // onRequestFail(-1001), on the main thread, and the caller gets null, so it must
        // null-check the returned handle.
        if (!NetUtils.isNetWorkAvaliable()) {
            AndroidMainSchedule.mainThread().execute {
                if (null != mCallBack) {
                    mCallBack!!.onRequestComplete()
                    mCallBack!!.onRequestFail(-1001, "")
                }
            }
            return null
        }
        // Defaults must be filled in before the request is created and before the parser is cast
        // below.
        buildDefaultConfigs()
        val request = this.mRequestCreator!!.createRequest()
        val call = sClient!!.newCall(request)
        call.enqueue(ResponseCallBack(this.mCallBack, this.mDataParser as IResponseParser<E>?))
        // The live Call is wrapped for the caller; if that call is canceled, ResponseCallBack
        // skips the listener.
        return NetClient(call)
    }

    /**
     * Blocks the calling thread for the whole request, including retries. Errors go to onFailure
     * on that same thread, and the method returns null on any failure.
     */
    fun executeSync(onFailure:(errCode: Int, errMsg:String) -> Unit = {errCode, msg ->}): E? {
        if (!NetUtils.isNetWorkAvaliable()) {
            onFailure(-1001, "")
            return null
        }
        buildDefaultConfigs()
        val request = this.mRequestCreator!!.createRequest()
        val call = sClient!!.newCall(request)
        var result: E? = null

        try {
            val response = call.execute()
            // Unlike the async path, the raw body text goes straight to parseData without decode;
            // a missing body becomes an empty string.
            val dataResult = mDataParser?.parseData(response.body()?.string() ?: "")
            // Since E is erased, this cast does not check the type, so result is null only when
            // the parser returned null, which is reported as -1003.
            result = dataResult as? E?

            if (result == null) {
                onFailure(-1003, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Same mapping as ResponseCallBack.handleError: for example, a SocketTimeoutException
            // gives -1005, and a BusinessException passes on its own code and msg.
            when (e) {
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException -> {
                    // 服务器未开启、超时（网络未连接），本地错误
                    onFailure(-1005, "")
                }
                is JsonParseException,
                is JSONException,
                is ParseException,
                is IllegalStateException,
                // 解析错误
                is EOFException -> {
                    // 服务器返回200，但是没有数据时（body.string）
                    onFailure(-1004, "")
                }
                is BusinessException -> {
                    // 业务错误
                    val code = e.code
                    val msg = e.msg
                    onFailure(code, msg)
                }
                else -> {
                    onFailure(-1005, "")
                }
            }
        }
        return result
    }

    /**
     * OkHttp Callback used by execute; the in/out variance lets the listener accept a supertype of
     * what the parser yields.
     */
    class ResponseCallBack<T>(
        private val mCallBack: NetWork.ICallBack<in T>?,
        // 上层解析 默认parser或各业务者扩充
        private val mParser: IResponseParser<out T>?
    ) : Callback {
        /**
         * Runs on the main thread for exceptions thrown while onResponse reads, decodes or parses
         * the body; with no listener nothing is reported.
         */
        private fun handleError(e: Exception) {
            if (null == mCallBack) {
                return
            }
            mCallBack.onRequestComplete()
            when (e) {
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException -> {
                    // 服务器未开启、超时（网络未连接），本地错误
                    mCallBack.onRequestFail(-1005, "")
                }
                is JsonParseException,
                is JSONException,
                is ParseException,
                is IllegalStateException,
                // 解析错误，通过onResponse调用
                is EOFException -> {
                    // 服务器返回200，但是没有数据时（body.string）
                    mCallBack.onRequestFail(-1004, "")
                }
                is BusinessException -> {
                    // 业务错误，通过onResponse调用
                    val code = e.code
                    val msg = e.msg
                    mCallBack.onRequestFail(code, msg)
                }
                else -> {
                    mCallBack.onRequestFail(-1005, "")
                }
            }
        }

        /**
         * Transport failures are reported as -1002. The cancel check runs inside the posted task,
         * so a cancel made after the failure but before the task runs still suppresses the
         * callback.
         */
        override fun onFailure(call: Call?, e: IOException) {
            if ((mCallBack != null)) {
                AndroidMainSchedule.mainThread().execute {
                    if ((mCallBack == null)) {
                        return@execute
                    } else if ((call != null) && call.isCanceled()) {
                        return@execute
                    }
                    mCallBack.onRequestComplete()
                    mCallBack.onRequestFail(-1002, "")
                }
            }
        }

        /**
         * Runs on an OkHttp worker thread, so the body is read, decoded and parsed here and only
         * the result is posted. A non-2xx response left after the retries is parsed like any
         * other.
         */
        override fun onResponse(call: Call?, response: Response) {
            try {
                val responseBody = response.body()?.string() ?: ""
                val decode = mParser?.decode(responseBody)
                val result = mParser?.parseData(decode)
                AndroidMainSchedule.mainThread().execute {
                    if (mCallBack == null) {
                        return@execute
                    } else if (call != null && call.isCanceled()) {
                        return@execute
                    }
                    mCallBack.onRequestComplete()
                    // A null result, whether from the parser or from a missing parser, is reported
                    // as -1003 instead of being delivered.
                    if (result == null) {
                        mCallBack.onRequestFail(-1003, "")
                    } else {
                        mCallBack.onRequestFinish(result)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AndroidMainSchedule.mainThread().execute { handleError(e) }
            }
        }

    }
}
