package com.zenvora.nmhj.app.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Money as the screens show it: at most two decimals, no trailing zeros ("18.0" → "18", "0.125" → "0.13"). */
object MoneyFormatter {
    fun format(value: String): String = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
