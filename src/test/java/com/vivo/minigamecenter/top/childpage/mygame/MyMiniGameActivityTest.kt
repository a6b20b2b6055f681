/*
 * Robolectric tests seed play history through GameStartHelper, open the /favor page and work its
 * two lists, the history list and the favourites list. Long-pressing a row pops up a menu whose
 * text and action depend on the list the row is in, adding from history and removing from
 * favourites, and each action ends with a toast. Logged out, the history still shows but adding a
 * favourite is refused with a toast and the favourites list stays hidden.
 */
package com.vivo.minigamecenter.top.childpage.mygame

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.MiniGamePages
import com.vivo.minigamecenter.MiniGamePages.rows
import com.vivo.minigamecenter.MiniGamePages.texts
import com.vivo.minigamecenter.MiniGamePages.waitUntil
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My games (/favor): the history the started games leave, and favourites kept for the logged-in visitor. */
@RunWith(RobolectricTestRunner::class)
class MyMiniGameActivityTest {

    private fun played(pkgName: String, name: String) {
        GameStartHelper.saveHistoryBeforeStart(GameBean().apply { this.pkgName = pkgName; gameName = name })
        // Waits until the game heads the history, since the save is only seen once it has been
        // written.
        waitUntil { CommonPreferencesManager.getHistoryData().quickgames?.first()?.pkgName == pkgName }
    }

    private fun names(activity: MyMiniGameActivity, listId: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(listId)
        // A list that is not visible counts as empty, so a check cannot pass on rows left in a
        // hidden list.
        return if (list.visibility != View.VISIBLE) emptyList() else rows(list).flatMap { texts(it) }
    }

    /** Long-presses the row named [name] of [listId] and taps the menu that pops up; gives the menu's text. */
    private fun longPressMenu(activity: MyMiniGameActivity, listId: Int, name: String): String {
        val row = rows(activity.findViewById(listId)).first { texts(it).contains(name) }
        row.performLongClick()
        // Robolectric's latest popup window is the one the long press opened; clicking its content
        // view runs the menu's action.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val text = popup.contentView.findViewById<TextView>(R.id.tv_my_game_pop_text).text.toString()
        popup.contentView.performClick()
        return text
    }

    @Test
    fun aFavouriteAddedFromHistoryShowsAndIsGoneWhenRemoved() {
        MiniGamePages.start()
        played("com.mini.wuziqi", "五子棋对弈")
        played("com.mini.tiaoyitiao", "跳一跳")
        val activity = MiniGamePages.open<MyMiniGameActivity>("/favor")
        // History is newest first, so the game played last leads.
        waitUntil({ names(activity, R.id.mini_my_favorite_container) }) { names(activity, R.id.mini_my_favorite_container) == listOf("跳一跳", "五子棋对弈") }
        // The empty-favourites text shows because nothing has been added yet.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_mini_my_favorite_default).visibility)

        // A history row's menu offers to add the game to favourites.
        assertEquals("收藏", longPressMenu(activity, R.id.mini_my_favorite_container, "五子棋对弈"))
        waitUntil({ names(activity, R.id.mini_my_favorite_rl) }) { names(activity, R.id.mini_my_favorite_rl) == listOf("五子棋对弈") }
        assertEquals(activity.getString(R.string.mini_top_my_favorite_add_succeed), ShadowToast.getTextOfLatestToast())

        // The same game's row in the favourites list offers to remove it instead.
        assertEquals("取消收藏", longPressMenu(activity, R.id.mini_my_favorite_rl, "五子棋对弈"))
        // Removing the only favourite brings the empty text back.
        waitUntil { activity.findViewById<View>(R.id.tv_mini_my_favorite_default).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.mini_top_my_favorite_remove_succeed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutALoginNoFavouritesAreAskedForAndAddingOneAsksToLogIn() {
        MiniGamePages.start(login = false)
        played("com.mini.wuziqi", "五子棋对弈")
        val activity = MiniGamePages.open<MyMiniGameActivity>("/favor")
        waitUntil { names(activity, R.id.mini_my_favorite_container) == listOf("五子棋对弈") }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_mini_my_favorite_default).visibility)

        longPressMenu(activity, R.id.mini_my_favorite_container, "五子棋对弈")
        val askToLogIn = activity.getString(R.string.mini_top_my_favorite_add_error_without_login)
        waitUntil({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == askToLogIn }
        // The favourites list stays gone after the refused add.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mini_my_favorite_rl).visibility)
    }
}
