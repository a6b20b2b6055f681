package com.zenvora.nmhj.utils

/** The main screen's tabs, each by its tab type in the tab config (4: mine, 17: the theater). */
enum class Tab(val tabType: Int) {
    HOME(1),
    VIDEO(5),
    MINE(4),
    SHORTVIDEO(7),
    SHORTVIDEO17(17),
}
