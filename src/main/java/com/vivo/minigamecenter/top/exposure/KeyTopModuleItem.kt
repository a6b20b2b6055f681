/*
 * Top-page module key that reuses KeyTopItem's fields, equality and parameters and adds only its
 * own fixed event id.
 */
package com.vivo.minigamecenter.top.exposure

class KeyTopModuleItem : KeyTopItem {
    constructor(id: String, pos: String, recOpen: String) : super(
        id,
        pos,
        recOpen
    )

    constructor(id: Int, pos: Int, recOpen: Int) : super(
        id, pos, recOpen
    )

    override fun getEventID(): String {
        return "001|002|02|172"
    }

}
