/*
 * Second builder step: fixes the response parser for an already chosen request creator and passes
 * both to a NetClientBuilder typed by the parser's result; reponseClass wraps a bean class in
 * DefaultResponseParser.
 */
package com.vivo.minigamecenter.core.net.builder

import com.vivo.minigamecenter.core.net.adapter.DefaultResponseParser
import com.vivo.minigamecenter.core.net.adapter.IRequestCreator
import com.vivo.minigamecenter.core.net.adapter.IResponseParser

/**
 * 设置数据解析器
 */
class NetParserBuilder(private val mRequestCreator: IRequestCreator) {

    fun <T> reponseClass(beanClass: Class<T>) : NetClientBuilder<T> {
        return reponseDataParser(DefaultResponseParser(beanClass))
    }

    fun <T> reponseDataParser(dataParser: IResponseParser<T>): NetClientBuilder<T> {
        return NetClientBuilder(mRequestCreator, dataParser)
    }
}
