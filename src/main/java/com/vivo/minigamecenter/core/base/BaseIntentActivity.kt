/*
 * Activity base that reads deep-link query parameters before its presenter is built. The args
 * parameter holds URL-encoded JSON whose keys become string extras. jumpToTarget is decoded and
 * opened through Router. isBackMain makes a back press also open the main route. Every other
 * parameter is copied straight into extras. initPresenter runs the parsing, then the args
 * expansion, then the jump. onNewIntent clears the parsed state and repeats the same sequence.
 */
package com.vivo.minigamecenter.core.base

import android.content.Intent
import android.text.TextUtils
import com.vivo.minigamecenter.core.utils.router.Router
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import util.log.StaticFlagHolder
import java.net.URLDecoder
import org.json.JSONObject

abstract class BaseIntentActivity<T : BaseMVPPresenter<*>?> : BaseMVPActivity<T>() {

    private val TAG = BaseIntentActivity::class.java.simpleName
    /**
     * Returned by getNightMode; nothing in this class sets it.
     */
    open var mNightMode = false
    open var mScreenHeightDp = 0
    private var mJumpToUri: String? = null
    private var mArgs: String? = null
    private var mIsBackMain = false
    private var mArgsObject: JSONObject? = null

    /**
     * Returns null until args has been parsed into JSON. After parsing, a missing key gives
     * optString's empty string.
     */
    protected fun getString(key: String?): String? {
        return if (mArgsObject == null) {
            null
        } else mArgsObject?.optString(key)
    }

    protected fun getInt(key: String?): Int {
        // Yields -1 when args were never parsed and also when the key is missing or not numeric.
        return mArgsObject?.optInt(key, -1)?: -1
    }

    override fun initPresenter() {
        // These steps must run before super.initPresenter, so createPresenter and the presenter's
        // init already see the copied extras.
        parseIntent(intent)
        parseArgs()
        jumpTargetActivity()
        super.initPresenter()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super finishes this screen first, then the main route opens only when the link carried a
        // true isBackMain.
        if (mIsBackMain) {
            startMainActivity()
        }
    }

    override fun getTAG(): String? {
        return TAG
    }

    private fun jumpTargetActivity() {
        if (TextUtils.isEmpty(mJumpToUri)) {
            return
        }
        try {
            // Decoding turns, for example, a%2Fb into a/b before Router receives it. A decode or
            // routing exception is only logged.
            mJumpToUri = URLDecoder.decode(mJumpToUri, "utf-8")
            Router.startUri(this, mJumpToUri)
        } catch (e: Exception) {
            StaticFlagHolder.debug(
                getTAG(),"decode uri error:$mJumpToUri"
            )
        }
    }

    private fun parseArgs() {
        if (TextUtils.isEmpty(mArgs)) {
            return
        }
        try {
            mArgs = URLDecoder.decode(mArgs, "utf-8")
            // For args {"id":"7","n":3}, each key becomes a string extra, so n is stored as "3",
            // not as an Int.
            mArgsObject = JSONObject(mArgs!!)
            val keys: Iterator<*> = mArgsObject?.keys()!!
            while (keys.hasNext()) {
                val key = keys.next() as String
                val value = mArgsObject!!.optString(key)
                intent.putExtra(key, value)
            }
        } catch (e: Exception) {
            StaticFlagHolder.debug(
                getTAG(),"decode uri error:$mJumpToUri"
            )
        }
    }

    private fun parseIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val data = intent.data
        if (data != null) {
            val names = data.queryParameterNames
            for (key in names) {
                val value = data.getQueryParameter(key)
                // The three reserved keys are held in fields for later steps instead of becoming
                // extras.
                if (TextUtils.equals(key, "args")) {
                    mArgs = data.getQueryParameter("args")
                } else if (TextUtils.equals(key, "jumpToTarget")) {
                    mJumpToUri = data.getQueryParameter("jumpToTarget")
                } else if (TextUtils.equals(key, "isBackMain")) {
                    // Uri treats "false" or "0" as false and any other present value as true, so
                    // isBackMain=1 gives true.
                    mIsBackMain = data.getBooleanQueryParameter("isBackMain", false)
                } else {
                    // Extras go onto getIntent(), the activity's current intent, not onto the
                    // intent passed in as a parameter.
                    getIntent().putExtra(key, value)
                }
            }
        }
    }

    private fun startMainActivity() {
        var sourcePkg: String? = null
        var sourceType: String? = null
        try {
            val intent = intent
            val data = intent.data
            if (data != null) {
                sourcePkg = data.getQueryParameter("sourcePkg")
                sourceType = data.getQueryParameter("sourceType")
                StaticFlagHolder.debug(
                    getTAG(), "deepLink data:$data"
                )
            }
            StaticFlagHolder.debug(
                getTAG(),
                "sourcePkg:" + sourcePkg + " sourceType:" +
                        sourceType
            )
        } catch (e: java.lang.Exception) {
            StaticFlagHolder.error(getTAG(), "query source params error ", e)
        }
        // A missing source parameter defaults to desktop, for both values sent to the main screen.
        if (TextUtils.isEmpty(sourcePkg)) {
            sourcePkg = "desktop"
        }
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "desktop"
        }
        var finalSourcePkg = sourcePkg
        var finalSourceType = sourceType
        // The interceptor copies both source values onto the intent that starts the main route.
        VRouter.navigation(this, "/main") {
            intercept { intent ->
                intent.putExtra("sourcePkg", finalSourcePkg)
                intent.putExtra("sourceType", finalSourceType)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clearing first stops a new link that lacks args or jumpToTarget from reusing the old
        // values. mIsBackMain is not reset, so it changes only when a link carries it.
        mJumpToUri = null
        mArgs = null
        mArgsObject = null
        parseIntent(intent)
        parseArgs()
        jumpTargetActivity()
    }

    open fun getNightMode(): Boolean{
        return mNightMode
    }
}
