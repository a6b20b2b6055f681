/*
 * Top-page list item key that reuses KeyTopItem's fields, equality and parameters and supplies
 * only its own event id.
 */
package com.vivo.minigamecenter.top.exposure

class KeyTopBaseListItem : KeyTopItem {

    constructor(id: String, pos: String, recOpen: String) : super(
        id,
        pos,
        recOpen
    )

    constructor(id: Int, pos: Int, recOpen: Int) : super(id, pos, recOpen)

    override fun getEventID(): String {
        return "001|007|02|172"
    }
}
