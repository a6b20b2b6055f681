/*
 * Loads the signed-in user's favorite games and play history and tells the view which lists, empty
 * views and bubbles to show. Favorites are first shown from a list cached in preferences and then
 * replaced by a network result, while history comes either from a hybrid call or from preferences,
 * chosen by the build config string. The two loads share the flags mIsFavLoaded and
 * mIsHistoryLoaded, and setEmptyViewState and showBubble do nothing until both are true, so the
 * later of the two loads settles the empty state. addGame and removeGame post a change to the
 * server and, on success, call getMyGame again with isAddOrRemove true to refresh the favorites.
 */
package com.vivo.minigamecenter.top.childpage.mygame

import android.content.Context
import android.widget.Toast

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.bean.LoginBean
import com.vivo.minigamecenter.common.request.RequestUrls
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.core.api.buildconfig.BuildConfigServiceFactory
import com.vivo.minigamecenter.core.base.BaseMVPPresenter
import com.vivo.minigamecenter.core.bean.MiniGameResponseBaseBean
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.WorkerThread
import com.vivo.minigamecenter.hybrid.sdk.Hybrid
import com.vivo.minigamecenter.hybrid.sdk.Request
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteBean
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteListBean
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleFavoriteItem
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleHistoryItem
import com.vivo.minigamecenter.top.exposure.mygame.ExposureMyGameItem
import com.vivo.minigamecenter.top.exposure.mygame.KeyMyGameItem
import com.vivo.minigamecenter.top.utils.TopPreferencesManager
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

import org.json.JSONArray

/**
 * Presenter bound to an IMyMiniGameView; a null context throws at construction because of the
 * non-null assertion passed to the base class.
 */
class MyGamePresenter(context: Context?, view: IMyMiniGameView?) :
    BaseMVPPresenter<IMyMiniGameView>(context!!, view) {
    /**
     * Favorite rows built by coverBeanToItem; null or empty means no favorites for the empty-state
     * and bubble checks.
     */
    private var mSingleFavoriteLineItemLists: List<SingleFavoriteItem>? = null
    /**
     * History rows built by coverHistoryToItem from either the hybrid JSON or the preference copy.
     */
    private var mSingleHistoryItems: List<SingleHistoryItem>? = null
    /**
     * Re-read from preferences at the start of getMyGame, addGame and removeGame, so each call
     * uses the currently stored login.
     */
    private var mUserInfo: LoginBean? = null
    /**
     * Reset to false at the start of getMyGame and set to true when the favorite load is finished,
     * either with no openId or in onRequestComplete.
     */
    private var mIsFavLoaded = false
    /**
     * Reset to false at the start of getHistoryList and set to true by either history branch
     * before its data is examined.
     */
    private var mIsHistoryLoaded = false

    /**
     * Shows the list error state, and the generic network error toast only when the caller asked
     * for it.
     */
    private fun handleDataError(isShowToast: Boolean) {
        mView!!.showListError()
        if (isShowToast) {
            Toast.makeText(
                mContext,
                com.vivo.game.os.R.string.mini_common_net_error_tips,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Parses the hybrid history JSON array into GameBean objects, keeping only entries whose
     * appType is 2. Any exception, such as malformed JSON or a missing key, is caught and ignored,
     * which leaves the previous history rows in place and skips every view update below.
     */
    private fun parseLastPlayData(json: String) {
        try {
            val quickGamesArray = JSONArray(json)
            val arraySize = quickGamesArray.length()
            val games: MutableList<GameBean> = ArrayList()
            for (i in 0 until arraySize) {
                val game = quickGamesArray.getJSONObject(i)
                // getInt and getString throw if a key is absent, which ends the whole parse
                // through the catch block rather than skipping only that entry.
                if (game.getInt("appType") == 2) {
                    val packageName = game.getString("package_name")
                    val titleZh = game.getString("title_zh")
                    val icon = game.getString("icon_url")
                    val gameBean = GameBean().apply {
                        gameName = titleZh
                        this.icon = icon
                        pkgName = packageName
                    }
                    games.add(gameBean)
                }
            }
            // An array with no qualifying entries gives an empty list here, not null, so the empty
            // branch below is taken.
            mSingleHistoryItems = coverHistoryToItem(games)
            val isJsonListEmpty = ListUtils.isNullOrEmpty(mSingleHistoryItems)
            // Both branches resolve the empty state first; only a non-empty list is then pushed to
            // the view.
            if (isJsonListEmpty) {
                setEmptyViewState()
            } else {
                setEmptyViewState()
                mView!!.showHistoryData(mSingleHistoryItems)
            }
            // Bubbles are evaluated after the history list is in place, using whatever favorite
            // rows are currently held.
            showBubble()
        } catch (e: Exception) {
        }
    }

    /**
     * Acts only once both loads have finished. Example: no favorites and three history rows gives
     * showFavEmptyView; both lists filled gives no call at all.
     */
    private fun setEmptyViewState() {
        if (mIsFavLoaded && mIsHistoryLoaded) {
            if (ListUtils.isNullOrEmpty(mSingleFavoriteLineItemLists) && ListUtils.isNullOrEmpty(
                    mSingleHistoryItems)
            ) {
                mView!!.showAllEmptyView()
            } else if (ListUtils.isNullOrEmpty(mSingleFavoriteLineItemLists)) {
                mView!!.showFavEmptyView()
            } else if (ListUtils.isNullOrEmpty(mSingleHistoryItems)) {
                mView!!.showHisEmptyView()
            }
        }
    }

    /**
     * Shows a bubble for each non-empty list once both loads have finished; with both lists empty
     * nothing is shown.
     */
    private fun showBubble() {
        if (mIsFavLoaded && mIsHistoryLoaded) {
            if (ListUtils.isNullOrEmpty(mSingleFavoriteLineItemLists) && ListUtils.isNullOrEmpty(
                    mSingleHistoryItems)
            ) {
                // nothing loaded, no bubble to show
            } else {
                if (!ListUtils.isNullOrEmpty(mSingleFavoriteLineItemLists)) {
                    mView!!.showFavBubble()
                }
                if (!ListUtils.isNullOrEmpty(mSingleHistoryItems)) {
                    mView!!.showHistoryBubble()
                }
            }
        }
    }

    /**
     * isShowToast controls the network error toast on failure; isAddOrRemove suppresses showing
     * the cached list, as used when refreshing after a successful add or remove.
     */
    fun getMyGame(isShowToast: Boolean, isAddOrRemove: Boolean) {
        mIsFavLoaded = false
        mUserInfo = CommonPreferencesManager.getUserInfoBean()
        // Without an openId no request is made and favorites count as loaded, so the empty state
        // is decided from history alone.
        if (mUserInfo?.openId == null) {
            mIsFavLoaded = true
            setEmptyViewState()
            return
        }
        // The cached favorites are shown at once so the list is not blank while the request runs.
        val data: FavoriteListBean = TopPreferencesManager.getFavoriteGame()
        if (!ListUtils.isNullOrEmpty(data.quickgames)) {
            mSingleFavoriteLineItemLists = coverBeanToItem(data.quickgames)
            if (!isAddOrRemove) {
                mView!!.showListData(mSingleFavoriteLineItemLists)
            }
        }
        val params = HashMap<String, String>()
        // openId is known to be non-null here because of the check above.
        params[OPEN_ID] = mUserInfo!!.openId
        NetWork.url(RequestUrls.GET_MY_GAME)
            .requestData(params)
            .reponseClass(FavoriteListBean::class.java)
            .callBack(object : NetWork.ICallBack<FavoriteListBean> {
                override fun onRequestFinish(entity: FavoriteListBean) {
                    // Callbacks may arrive after the view is detached; every callback returns
                    // early in that case so the view is not touched.
                    if (!isViewAttached) {
                        return
                    }
                    // The server list replaces the cached rows; a null quickgames field gives a
                    // null list and so counts as no favorites.
                    mSingleFavoriteLineItemLists = coverBeanToItem(entity.quickgames)
                    setEmptyViewState()
                    if (!ListUtils.isNullOrEmpty(mSingleFavoriteLineItemLists)) {
                        mView!!.showListData(mSingleFavoriteLineItemLists)
                    }
                    showBubble()
                }

                // On failure the cached rows, if any, stay on screen, and the error state and
                // optional toast are shown afterwards.
                override fun onRequestFail(code: Int, msg: String?) {
                    if (!isViewAttached) {
                        return
                    }
                    if (ListUtils.isNullOrEmpty(mSingleFavoriteLineItemLists)) {
                        setEmptyViewState()
                    } else {
                        mView!!.showListData(mSingleFavoriteLineItemLists)
                    }
                    showBubble()
                    handleDataError(isShowToast)
                }

                override fun onRequestComplete() {
                    // Marks favorites as loaded whether the request finished or failed.
                    mIsFavLoaded = true
                }
            }).execute()
    }

    /**
     * Adds a game to the user's favorites on the server. The user info is asserted non-null, so
     * calling this with no stored login throws NullPointerException before any request is sent.
     */
    fun addGame(pkgName: String) {
        val params = HashMap<String, String>()
        mUserInfo = CommonPreferencesManager.getUserInfoBean()
        params[OPEN_ID] = mUserInfo!!.openId
        params[VIVO_TOKEN] = mUserInfo!!.token
        params[PKG_NAME] = pkgName
        NetWork.url(RequestUrls.ADD_GAME).requestData(params, 1)
            .reponseClass(MiniGameResponseBaseBean::class.java)
            .callBack(object : NetWork.ICallBack<MiniGameResponseBaseBean> {
                override fun onRequestFinish(entity: MiniGameResponseBaseBean) {
                    if (!isViewAttached) {
                        return
                    }
                    // Each known result code shows its own toast; any code not listed here
                    // produces no feedback.
                    when (entity.code) {
                        ADD_REMOVE_GAME_CODE_SUCCESS -> {
                            // On success the favorites are reloaded without the error toast and
                            // without first showing the cached list.
                            getMyGame(false, true)
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_add_succeed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_REMOVE_GAME_CODE_ERROR_SYSTEM -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_add_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_REMOVE_GAME_CODE_ERROR_PARAMETERS -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_add_params_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_GAME_CODE_ERROR_LOGOUT -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_add_error_without_login),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_REMOVE_GAME_CODE_ERROR_INVALID_TOKEN -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_add_error_useless_token),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_GAME_CODE_ERROR_NOT_FOUND -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_add_error_not_found),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_GAME_CODE_ERROR_FORBID -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_add_error_forbiden),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // A transport failure shows only the generic network error toast and leaves the
                // list untouched.
                override fun onRequestFail(code: Int, msg: String?) {
                    if (!isViewAttached) {
                        return
                    }
                    Toast.makeText(
                        mContext,
                        com.vivo.game.os.R.string.mini_common_net_error_tips,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onRequestComplete() {
                }
            }).execute()
    }

    /**
     * Removes a game from the user's favorites on the server, with the same login assertion as
     * addGame. Only four result codes are handled here; the add-only codes fall through with no
     * toast.
     */
    fun removeGame(pkgName: String) {
        val params = HashMap<String, String>()
        mUserInfo = CommonPreferencesManager.getUserInfoBean()
        params[OPEN_ID] = mUserInfo!!.openId
        params[VIVO_TOKEN] = mUserInfo!!.token
        params[PKG_NAME] = pkgName
        NetWork.url(RequestUrls.REMOVE_GAME).requestData(params, 1)
            .reponseClass(MiniGameResponseBaseBean::class.java)
            .callBack(object : NetWork.ICallBack<MiniGameResponseBaseBean> {
                override fun onRequestFinish(entity: MiniGameResponseBaseBean) {
                    if (!isViewAttached) {
                        return
                    }
                    when (entity.code) {
                        ADD_REMOVE_GAME_CODE_SUCCESS -> {
                            // Success reloads favorites the same way as after an add.
                            getMyGame(false, true)
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_remove_succeed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_REMOVE_GAME_CODE_ERROR_SYSTEM -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_remove_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_REMOVE_GAME_CODE_ERROR_PARAMETERS -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_remove_params_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        ADD_REMOVE_GAME_CODE_ERROR_INVALID_TOKEN -> {
                            Toast.makeText(
                                mContext,
                                UIUtils.getString(com.vivo.game.os.R.string.mini_top_my_favorite_remove_error_useless_token),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Transport failure shows only the generic network error toast.
                override fun onRequestFail(code: Int, msg: String?) {
                    if (!isViewAttached) {
                        return
                    }
                    Toast.makeText(
                        mContext,
                        com.vivo.game.os.R.string.mini_common_net_error_tips,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onRequestComplete() {
                }
            }).execute()
    }

    /**
     * Loads play history according to the build config string; a value other than the three
     * handled ones runs no branch, so mIsHistoryLoaded stays false and the empty-state and bubble
     * checks never act.
     */
    fun getHistoryList() {
            mIsHistoryLoaded = false
            when (BuildConfigServiceFactory.newInstance().buildConfig) {
                "builtin",
                "store" -> {
                    val request = Request("getHistoryHybridList")
                    request.addParam("hybrid_count", 0)
                    request.addParam("asc", false)
                    // The history flag is set before checking msg, so a failed hybrid call still
                    // counts as loaded and the empty state is resolved from what is held.
                    Hybrid.execute(mContext, request) { msg, json ->
                        mIsHistoryLoaded = true
                        // A msg of 0 is treated as success; the JSON is parsed and the view
                        // updated before it is saved.
                        if (msg == 0) {
                            parseLastPlayData(json)
                            // The raw JSON is written to preferences on a worker thread so the
                            // callback does not block on storage.
                            WorkerThread.run { TopPreferencesManager.saveLastPlayData(json) }
                        } else {
                            setEmptyViewState()
                        }
                    }
                }
                "common" -> {
                    // History is read synchronously from preferences in this branch, so the flag
                    // can be set before reading.
                    mIsHistoryLoaded = true
                    val bean = CommonPreferencesManager.getHistoryData()
                    mSingleHistoryItems = coverHistoryToItem(bean.quickgames)
                    val isJsonListEmpty = ListUtils.isNullOrEmpty(mSingleHistoryItems)
                    if (isJsonListEmpty) {
                        setEmptyViewState()
                    } else {
                        setEmptyViewState()
                        mView!!.showHistoryData(mSingleHistoryItems)
                    }
                    showBubble()
                }
            }
        }

    /**
     * Request parameter keys and the server result codes that addGame and removeGame switch on.
     */
    companion object {
        private const val OPEN_ID = "openid"
        private const val VIVO_TOKEN = "vivotoken"
        private const val PKG_NAME = "pkgName"

        /**
         * 对于添加游戏的时候不同的错误码，需要返回不同的提示语
         */
        private const val ADD_GAME_CODE_ERROR_LOGOUT = 20001
        private const val ADD_GAME_CODE_ERROR_NOT_FOUND = 70001
        private const val ADD_GAME_CODE_ERROR_FORBID = 20004

        /**
         * 移除或者添加游戏返回错误的编码
         */
        private const val ADD_REMOVE_GAME_CODE_SUCCESS = 0
        private const val ADD_REMOVE_GAME_CODE_ERROR_PARAMETERS = 20000
        private const val ADD_REMOVE_GAME_CODE_ERROR_SYSTEM = 10000
        private const val ADD_REMOVE_GAME_CODE_ERROR_INVALID_TOKEN = 20002

        /**
         * Wraps each GameBean in a history row with exposure and module keys. Null input gives
         * null, which the callers treat as empty. Example: the game at index 2 gets
         * ExposureMyGameItem(pkgName, "2") and KeyMyGameItem("-1", "2").
         */
        private fun coverHistoryToItem(historyBeans: List<GameBean>?): List<SingleHistoryItem>? {
            if (historyBeans == null) {
                return null
            }
            val singleHistoryLineItemList: MutableList<SingleHistoryItem> = ArrayList()
            for (index in historyBeans.indices) {
                val itemBean: GameBean = historyBeans[index]
                val singleHistoryItem = SingleHistoryItem(itemBean)
                val baseExposureItem =
                    ExposureMyGameItem(itemBean.pkgName, index.toString())
                // -1 marks the history line
                val baseModuleItem = KeyMyGameItem((-1).toString(), index.toString())
                singleHistoryItem.baseModuleItem = baseModuleItem
                singleHistoryItem.baseExposureItem = baseExposureItem
                singleHistoryItem.historyBean = itemBean
                singleHistoryLineItemList.add(singleHistoryItem)
            }
            return singleHistoryLineItemList
        }

        /**
         * Wraps each FavoriteBean in a favorite row, following the same steps as
         * coverHistoryToItem. Null input gives null. Example: the first favorite gets
         * ExposureMyGameItem(pkgName, "0") and KeyMyGameItem("-2", "0").
         */
        private fun coverBeanToItem(favoriteDatas: List<FavoriteBean>?): List<SingleFavoriteItem>? {
            if (favoriteDatas == null) {
                return null
            }
            val singleFavoriteLineItemList: MutableList<SingleFavoriteItem> = ArrayList()
            for (index in favoriteDatas.indices) {
                val itemBean: FavoriteBean = favoriteDatas[index]
                val singleFavoriteItem = SingleFavoriteItem(itemBean)
                val baseExposureItem =
                    ExposureMyGameItem(itemBean.pkgName, index.toString())
                // -2 marks the favorite line
                val baseModuleItem = KeyMyGameItem((-2).toString(), index.toString())
                singleFavoriteItem.baseModuleItem = baseModuleItem
                singleFavoriteItem.baseExposureItem = baseExposureItem
                singleFavoriteItem.favoriteBean = itemBean
                singleFavoriteLineItemList.add(singleFavoriteItem)
            }
            return singleFavoriteLineItemList
        }
    }
}
