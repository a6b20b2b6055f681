/*
 * Robolectric tests call TopPresenter.insertModuleListIntoBaseList directly with two four-game
 * rows and four modules whose sort values are 0, 1, 3 and 9, and read each merged result as
 * labels, m plus the sort for a module and row for anything else.
 */
package com.vivo.minigamecenter.top

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.top.bean.TopBaseFourItemBean
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.item.TopBaseFourItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How the home page merges the server's modules into its rows of four games. */
@RunWith(RobolectricTestRunner::class)
class TopPresenterTest {
    private val presenter = TopPresenter(RuntimeEnvironment.getApplication(), null)
    private val rows = List(2) { TopBaseFourItem(TopBaseFourItemBean(GameBean(), GameBean(), GameBean(), GameBean()), 0) }
    private val modules = listOf(0, 1, 3, 9).map { TopModuleItem(TopModuleBean(moduleId = 10 + it, template = 4, sort = it)) }

    private fun names(items: List<Any>) = items.map { if (it is TopModuleItem) "m" + it.topModule.sort else "row" }

    @Test
    fun modulesGoWhereTheirSortSaysAndOnesPastTheEndWaitWhileMorePagesFollow() {
        // Sort counts from 1: sort 1 lands at index 0 and sort 3 at index 2, and sort 0 is left
        // out; sort 9 lies past the end, so it is held back while hasNexPage is true and appended
        // when it is false.
        assertEquals(listOf("m1", "row", "m3", "row"), names(presenter.insertModuleListIntoBaseList(modules, rows, hasNexPage = true)))
        assertEquals(listOf("m1", "row", "m3", "row", "m9"), names(presenter.insertModuleListIntoBaseList(modules, rows, hasNexPage = false)))
    }

    @Test
    fun onLaterPagesTheSortCountsFromTheFirstPage() {
        // With positionOffset 7, sort 9 becomes position 2 on this page, index 1, between the two
        // rows.
        assertEquals(listOf("row", "m9", "row"), names(presenter.insertModuleListIntoBaseList(modules.takeLast(1), rows, positionOffset = 7)))
    }
}
