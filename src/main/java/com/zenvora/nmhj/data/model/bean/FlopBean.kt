package com.zenvora.nmhj.data.model.bean

/** The flop (card-turning) welfare: how many cards and the amounts behind them. */
data class FlopBean(
    var num: Int = 0,
    var amounts: List<Double> = emptyList(),
)
