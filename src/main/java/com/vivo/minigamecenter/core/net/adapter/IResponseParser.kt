package com.vivo.minigamecenter.core.net.adapter

/**
 * decode turns the raw body into text, and parseData maps text to T or null.
 */
interface IResponseParser<T> {
    /**
     * 响应数据解码
     *
     * @param data 解析数据
     * @return 返回实际数据
     */
    public fun decode(data: String?): String?

    /**
     * 响应数据解析
     *
     * @param data 解析数据
     * @return 返回实际数据
     */
    public fun parseData(data: String?): T?
}
