/*
 * Result codes for network calls: 0 means the server reported success, and the negative CLIENT_
 * codes from -1001 to -1005 cover network, request, empty-data and data-format failures.
 */
package com.vivo.minigamecenter.core.net.utils

object NetCodeConstants {
    /** 当服务器的code返回0时代表的表示成功状态 */
    const val SUCCESS = 0

    /** 网络接口不通畅 */
    const val CLIENT_NET_INVALID = -1001

    /** 网络请求失败 */
    const val CLIENT_REQUEST_FAILED = -1002

    /** 网络请求无data，客户端自定义 */
    const val CLIENT_DATA_EMPTY = -1003

    /** 后台返回数据格式错误 */
    const val CLIENT_DATA_FORMAT_ERROR = -1004

    /** 网络请求失败 */
    const val CLIENT_CONNECT_ERROR = -1005
}
