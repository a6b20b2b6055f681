package com.zenvora.nmhj.data.model.bean

import android.view.View
import com.bytedance.sdk.dp.IDPQuizHandler

/** One draw video's quiz: its view, the two options, the right answer's index and the one chosen (-1 none yet). */
data class ToutiaoBean(
    val view: View,
    val options: List<String>,
    val answer: Int,
    var lastAnswer: Int,
    val quizHandler: IDPQuizHandler?,
    val feedParams: Map<String?, Any?>?,
)
